[({ALIGN_CENTER})]
[HEADER]
<br>
[({FONT_APBDHDW})]Z-Bericht<br>
[({FONT_AP})]
[({ALIGN_LEFT})]
Bericht-Nr.: [REPORTSNUMBER]<br>
Von: [STARTDATE]<br>
Bis: [ENDDATE]<br>
Kellner: [USERNAME]<br>
Ger&auml;t: [DEVICEID]<br>
[DOUBLELINE]<br>
Umsatz brutto               [TOTALPRICE] [CURRENCYSNAME]<br>
Umsatz netto                [TOTALPRICEWITHOUTTAX] [CURRENCYSNAME]<br>
MwSt                        [TOTALTAX] [CURRENCYSNAME]<br>
[LINE]<br>
Umsatz je Steuersatz:<br>
[TOTALSUMMSPROTAX]
MwSt je Steuersatz:<br>
[ABSOLUTEVALUESPROTAX]
[LINE]<br>
Bar                         [TOTALPRICECASHPAYMENT] [CURRENCYSNAME]<br>
MwSt bar                    [TOTALTAXCASHPAYMENT] [CURRENCYSNAME]<br>
EC-Karte                    [TOTALPRICEECPAYMENT] [CURRENCYSNAME]<br>
MwSt EC-Karte               [TOTALTAXECPAYMENT] [CURRENCYSNAME]<br>
[LINE]<br>
Stornos                     [TOTALPRICESTORNO] [CURRENCYSNAME]<br>
MwSt Stornos                [TOTALTAXPRICESTORNO] [CURRENCYSNAME]<br>
Stornierte Artikel          [TOTALSTORNOPRODUCTSCOUNT]<br>
[LINE]<br>
Rechnungen                  [TOTALINVOICESCOUNT]<br>
Verkaufte Artikel           [TOTALSOLDPRODUCTSCOUNT]<br>
Einlagen (Anzahl)           [TOTALINPUTMONEYCOUNT]<br>
Einlagen                    [TOTALINPUTMONEY] [CURRENCYSNAME]<br>
Entnahmen (Anzahl)          [TOTALOUTPUTMONEYCOUNT]<br>
Entnahmen                   [TOTALOUTPUTMONEY] [CURRENCYSNAME]<br>
[LINE]<br>
Anfangsbestand              [STARTCASHINCASHBOX] [CURRENCYSNAME]<br>
[({FONT_APBDH})]Kassenbestand               [CASHINCASHBOX] [CURRENCYSNAME]<br>
[({FONT_AP})]
[DOUBLELINE]<br>
Kategorien:<br>
[TOTALCATEGORIESSTATISTIC]<br>

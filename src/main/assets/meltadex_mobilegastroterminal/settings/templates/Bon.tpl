[({ALIGN_CENTER})]
[HEADER]
<br>
[({FONT_APBDHDW})]Rechnung<br>
[({FONT_AP})]
[({ALIGN_LEFT})]
Bon-Nr.: [BONNUMBERLONG]<br>
Datum: [DATE]<br>
Tisch: [TABLENUMBER]<br>
Bedienung: [USERNAME]<br>
[BONORDERMODE]<br>
[CUSTOMERINFO]
[SHIPPINGADRESS][LINE]<br>
Anz. Artikel                  Summe  MwSt<br>
[BONPRODUCTS]
[LINE]<br>
[({FONT_APBDH})]Summe                       [TOTALSUMM] [CURRENCYSNAME]<br>
[({FONT_AP})]
Rabatt                      [TOTALDISCOUNT] [CURRENCYSNAME]<br>
Trinkgeld                   [DRINKMONEY] [CURRENCYSNAME]<br>
Gegeben                     [GIVEMONEY] [CURRENCYSNAME]<br>
Zur&uuml;ck                      [BACKMONEY] [CURRENCYSNAME]<br>
Zahlart: [PAYMENTTYPE]<br>
[PAYMENTTYPEREMARK]<br>
[LINE]<br>
Satz        Netto    MwSt  Brutto<br>
[SUMMS_PRO_TAXTYPES]
[LINE]<br>
[TSESIGNATUR]
[BONCOMMENT]<br>
[({ALIGN_CENTER})]
[FOOTER]
[({ALIGN_LEFT})]

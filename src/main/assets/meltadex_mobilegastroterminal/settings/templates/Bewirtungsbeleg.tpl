[({ALIGN_CENTER})]
[BBHEADER]
<br>
[({FONT_APBDHDW})]Bewirtungsbeleg<br>
[({FONT_AP})]
[({ALIGN_LEFT})]
Bon-Nr.: [BONNUMBERLONG]<br>
Datum: [DATE]<br>
Tisch: [TABLENUMBER]<br>
Bedienung: [USERNAME]<br>
[CUSTOMERINFO]
[LINE]<br>
Anz. Artikel                  Summe  MwSt<br>
[BONPRODUCTS]
[LINE]<br>
[({FONT_APBDH})]Summe                       [TOTALSUMM] [CURRENCYSNAME]<br>
[({FONT_AP})]
Trinkgeld                   [DRINKMONEY] [CURRENCYSNAME]<br>
Zahlart: [PAYMENTTYPE]<br>
[LINE]<br>
Satz        Netto    MwSt  Brutto<br>
[SUMMS_PRO_TAXTYPES]
[LINE]<br>
[TSESIGNATUR]
<br>
Bewirtete Personen:<br>
<br>
[LINE]<br>
Anlass der Bewirtung:<br>
<br>
[LINE]<br>
Ort, Datum:<br>
<br>
[LINE]<br>
Unterschrift:<br>
<br>
[LINE]<br>
[({ALIGN_CENTER})]
[BBFOOTER]
[({ALIGN_LEFT})]

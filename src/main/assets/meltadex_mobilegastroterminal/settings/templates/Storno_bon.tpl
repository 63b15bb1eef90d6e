[({ALIGN_CENTER})]
[HEADER]
<br>
[({FONT_APBDHDW})]Storno-Rechnung<br>
[({FONT_AP})]
[({ALIGN_LEFT})]
Bon-Nr.: [BONNUMBERLONG]<br>
Datum: [DATE]<br>
Tisch: [TABLENUMBER]<br>
Bedienung: [USERNAME]<br>
[LINE]<br>
Anz. Artikel                  Summe  MwSt<br>
[BONPRODUCTS]
[LINE]<br>
[({FONT_APBDH})]Summe                       [TOTALSUMM] [CURRENCYSNAME]<br>
[({FONT_AP})]
Zahlart: [PAYMENTTYPE]<br>
[LINE]<br>
Satz        Netto    MwSt  Brutto<br>
[SUMMS_PRO_TAXTYPES]
[LINE]<br>
[BONCOMMENT]<br>
[({ALIGN_CENTER})]
[FOOTER]
[({ALIGN_LEFT})]

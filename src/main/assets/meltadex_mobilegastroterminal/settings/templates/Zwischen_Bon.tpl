[({ALIGN_CENTER})]
[HEADER]
<br>
[({FONT_APBDHDW})]Zwischenrechnung<br>
[({FONT_AP})]
[({ALIGN_LEFT})]
Datum: [DATE]<br>
Tisch: [TABLENUMBER]<br>
Bedienung: [USERNAME]<br>
[LINE]<br>
Anz. Artikel                  Summe  MwSt<br>
[BONPRODUCTS]
[LINE]<br>
[({FONT_APBDH})]Summe                       [TOTALSUMM] [CURRENCYSNAME]<br>
[({FONT_AP})]
[LINE]<br>
Satz        Netto    MwSt  Brutto<br>
[SUMMS_PRO_TAXTYPES]
[LINE]<br>
[({ALIGN_CENTER})]
Dies ist keine Rechnung.<br>
[({ALIGN_LEFT})]

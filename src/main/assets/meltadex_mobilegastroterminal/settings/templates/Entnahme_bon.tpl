[({ALIGN_CENTER})]
[HEADER]
<br>
[({FONT_APBDHDW})]Entnahme<br>
[({FONT_AP})]
[({ALIGN_LEFT})]
Datum: [DATE]<br>
Bedienung: [USERNAME]<br>
[LINE]<br>
[({FONT_APBDH})]Betrag                      [OUTPUTMONEYCASH] [CURRENCYSNAME]<br>
[({FONT_AP})]
[OUTPUTMONEYCOMMENT]<br>
[LINE]<br>

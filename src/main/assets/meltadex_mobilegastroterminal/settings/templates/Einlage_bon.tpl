[({ALIGN_CENTER})]
[HEADER]
<br>
[({FONT_APBDHDW})]Einlage<br>
[({FONT_AP})]
[({ALIGN_LEFT})]
Datum: [DATE]<br>
Bedienung: [USERNAME]<br>
[LINE]<br>
[({FONT_APBDH})]Betrag                      [INPUTMONEYCASH] [CURRENCYSNAME]<br>
[({FONT_AP})]
[INPUTMONEYCOMMENT]<br>
[LINE]<br>

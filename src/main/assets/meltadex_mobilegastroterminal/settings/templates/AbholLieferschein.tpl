[({ALIGN_CENTER})]
[HEADER]
<br>
[({FONT_APBDHDW})]Abhol-/Lieferschein<br>
[({FONT_AP})]
[({ALIGN_LEFT})]
Bon-Nr.: [BONNUMBERLONG]<br>
Datum: [DATE]<br>
Tisch: [TABLENUMBER]<br>
Bedienung: [USERNAME]<br>
[({FONT_APB})][BONORDERMODE]<br>
[({FONT_AP})]
[CUSTOMERINFO]
[SHIPPINGADRESS][LINE]<br>
Anz. Artikel                  Summe  MwSt<br>
[BONPRODUCTS]
[LINE]<br>
[({FONT_APBDH})]Summe                       [TOTALSUMM] [CURRENCYSNAME]<br>
[({FONT_AP})]
Zahlart: [PAYMENTTYPE]<br>
[LINE]<br>
[BONCOMMENT]<br>
[({ALIGN_CENTER})]
[FOOTER]
[({ALIGN_LEFT})]

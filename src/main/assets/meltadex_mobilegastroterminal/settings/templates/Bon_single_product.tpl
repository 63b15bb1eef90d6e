[({ALIGN_CENTER})]
[({FONT_APB})]Bon [BONNUMBER] - Position [BONPRODUCTNUMBER]<br>
[({FONT_AP})]
[({ALIGN_LEFT})]
Tisch: [TABLENUMBER]<br>
[BONPRODUCTORDERTYPE]<br>
[LINE]<br>
[({FONT_APBDH})][BONPRODUCTCOUNT] x [BONPRODUCTNAME]<br>
[({FONT_AP})]
Preis                       [BONPRODUCTPRICE] [CURRENCYSNAME]<br>
Summe                       [BONPRODUCTSUMM] [CURRENCYSNAME]<br>
[LINE]<br>
Datum: [DATE]<br>
Bedienung: [USERNAME]<br>

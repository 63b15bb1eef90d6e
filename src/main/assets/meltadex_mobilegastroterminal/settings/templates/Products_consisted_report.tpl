[({ALIGN_CENTER})]
[({FONT_APBDHDW})]Bestandsbericht<br>
[({FONT_AP})]
[({ALIGN_LEFT})]

[({ALIGN_CENTER})]
[({FONT_APBDHDW})]Druckertest<br>
[({FONT_AP})]
Normal<br>
[({FONT_APB})]Fett<br>
[({FONT_APDH})]Doppelte H&ouml;he<br>
[({FONT_APDW})]Doppelte Breite<br>
[({FONT_BP})]Schrift B<br>
[({FONT_AP})]
[({ALIGN_LEFT})]Links<br>
[({ALIGN_RIGHT})]Rechts<br>
[({ALIGN_LEFT})]
&Auml;&Ouml;&Uuml; &auml;&ouml;&uuml; &szlig;<br>

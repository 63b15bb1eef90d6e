Vielen Dank f&uuml;r Ihren Besuch!<br>

Restaurant<br>

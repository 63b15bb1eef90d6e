/*
 * String encryption with Blowfish plus SHA-1 hashing helpers. encryptText encrypts the text with
 * the key and turns each cipher byte into a fixed four-character token, and decryptText parses
 * those tokens back and decrypts them; any failure makes either method return null. Key and text
 * bytes use the platform default charset. getHash and SHA1 both produce the lowercase hex SHA-1 of
 * a string's UTF-8 bytes, by hand-written and commons-codec hex encoding respectively.
 */
package de.meltadex.gastronetterminal.util;

import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

import org.apache.commons.codec.binary.Hex;

public class CryptUtil {
    private static final boolean PRINT_LOG = false;
    private static final String LOG_TAG = "CryptUtil";

    private static final String ALGORITM = "Blowfish";
    /**
     * These marker strings pad each byte value to four characters and mark its sign; stringToBytes
     * strips them again.
     */
    private static final String CHAR_000 = "def"; 
    private static final String CHAR_00 = "bc"; 
    private static final String CHAR_0 = "a"; 
    private static final String CHAR_MINUS = "f"; 

    private static final int LENGTH_PRO_BYTE = 4; 

    public static String encryptText(String txtToEncypt, String crypt_key) {
        String encyptedText = null;
        try {
            encyptedText = bytesToString(encrypt(crypt_key, txtToEncypt));
        } catch (Exception e) {
        }
        return encyptedText;
    }
        
    public static String decryptText(String txtToDecypt, String crypt_key) {
        String decryptedText = null;
        try {
            decryptedText = decrypt(crypt_key, stringToBytes(txtToDecypt));
        } catch (Exception e) {
        }
        return decryptedText;
    }

   
    /**
     * The bare algorithm name leaves the cipher mode and padding to the provider's defaults, so
     * decrypt must run with the same provider settings to read the result back.
     */
    private static byte[] encrypt(String crypt_key, String stringToEncypt) throws GeneralSecurityException {

          SecretKey secretKey = new SecretKeySpec(crypt_key.getBytes(), ALGORITM);
          Cipher cipher = Cipher.getInstance(ALGORITM);
          cipher.init(Cipher.ENCRYPT_MODE, secretKey);
          byte[] encrypted = cipher.doFinal(stringToEncypt.getBytes());

          return encrypted;
    }
    
    private static String decrypt(String crypt_key, byte[] txtToDecrypt) throws GeneralSecurityException {
        
        SecretKey secretKey = new SecretKeySpec(crypt_key.getBytes(), ALGORITM);
        Cipher cipher = Cipher.getInstance(ALGORITM);
        
        cipher.init(Cipher.DECRYPT_MODE, secretKey);
        
        byte[] decrypted = cipher.doFinal(txtToDecrypt);
        String decryptedText = new String(decrypted);
    
        return decryptedText;
    }

    /**
     * Reads the string in chunks of LENGTH_PRO_BYTE characters, and integer division drops any
     * incomplete chunk at the end. For the chunk "bcf5", the "bc" is removed and "f" becomes "-",
     * giving "-5", which is parsed as byte -5.
     */
    private static byte [] stringToBytes(String placeHolder) {
    
        if(placeHolder == null) {
            return null;
        }
        
        String tmp;
        int length = (int)(placeHolder.length()/ LENGTH_PRO_BYTE);
        byte [] byteResult = new byte[length];

        for(int i = 0; i < length; i++) {
            tmp = placeHolder.substring(i*LENGTH_PRO_BYTE, (i*LENGTH_PRO_BYTE)+LENGTH_PRO_BYTE);
            // The removal order follows the padding in bytesToString. The sign marker is replaced
            // last, after the pad prefixes have been removed.
            tmp = tmp.replace(CHAR_000, "").replace(CHAR_00, "").replace(CHAR_0, "").replace(CHAR_MINUS, "-");
            
            byteResult[i] = Byte.parseByte(tmp); 
        }
        return byteResult;
    }
    
    /**
     * Writes each byte in decimal with "-" swapped for CHAR_MINUS and pads it on the left to four
     * characters. For example, 5 becomes "def5", -12 becomes "af12" and -128 becomes "f128". The
     * longest byte text, "-128", has exactly four characters, so the padding fills every case.
     */
    private static String bytesToString(byte [] bytesToConvert) {
    
        if(bytesToConvert == null) {
            return null;
        }

        String result = "";

        for(int i = 0; i < bytesToConvert.length; i++) {
            String placeHolder =  bytesToConvert[i] + "";
            
            placeHolder = placeHolder.replace("-", CHAR_MINUS);
            
            // pad every byte value to a fixed width of LENGTH_PRO_BYTE characters
            switch (placeHolder.length()) {
            case 1: 
                result += CHAR_000 + placeHolder;
                break;
            case 2: 
                result += CHAR_00 + placeHolder;
                break;
            case 3: 
                result += CHAR_0 + placeHolder;
                break;
            case 4: 
                result += placeHolder;
                break;
            default:
                break;
            } 
        }
        return result;
    }

    
    /**
     * The result is always 40 hex characters when hashing succeeds, because SHA-1 yields 20 bytes.
     */
    public static String getHash(String text) {
      MessageDigest md = null;
      byte[] data = null;

      try {
           md = MessageDigest.getInstance("SHA-1");
           md.reset();
           data = md.digest(text.getBytes("UTF-8"));
      } 
      catch (NoSuchAlgorithmException e) {} 
      catch (UnsupportedEncodingException e) {  } 

      return bytesToHexString(data);
    }

    public static String getHash(byte[] byteText){
      
       MessageDigest md = null;
       byte[] data = null;
       
       try {
            md = MessageDigest.getInstance("SHA-1");
            md.reset();
            data = md.digest(byteText);
       } catch (NoSuchAlgorithmException e) {}

       return bytesToHexString(data);
    }
                                  
    /**
     * Turns every byte into two lowercase hex digits, high nibble first. For byte 0xAB, sign
     * extension is masked off by & 0x0F, giving 10 ('a') and then 11 ('b').
     */
    private static String bytesToHexString(byte[] bytes) {
        StringBuffer sb = new StringBuffer();
        
        for (int i = 0; i < bytes.length; i++) {
            int halfbyte = (bytes[i] >>> 4) & 0x0F;
            int two_halfs = 0;
            do {
                if ((0 <= halfbyte) && (halfbyte <= 9))
                    sb.append((char) ('0' + halfbyte));
                else 
                    sb.append((char) ('a' + (halfbyte - 10)));
                halfbyte = bytes[i] & 0x0F;
            } while(two_halfs++ < 1);
        }
     return sb.toString();
    }
    
    /**
     * Gives the same hex digest as getHash(String), but returns "" instead of failing when hashing
     * is unavailable.
     */
    public static String SHA1(String text) { 

        try { 
            MessageDigest md = MessageDigest.getInstance("SHA-1"); 
            md.update(text.getBytes("UTF-8")); 
            byte[] sha1hash = md.digest(); 
            return new String(Hex.encodeHex(sha1hash)); 
        } catch (Exception e) { 
            return ""; 
        }
    } 

}

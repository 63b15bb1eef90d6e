/*
 * Builds a command byte stream for a customer display in an in-memory Vector of Byte.
 * initCustomerDisplay1 empties the buffer and adds the init sequence from Constants, and
 * clearCustomerDisplay appends the clear sequence. printText appends text encoded byte by byte
 * through a fixed character table. Nothing is sent from here; getBytes hands the caller a copy of
 * the buffered bytes. Only initCustomerDisplay1 empties the buffer, so a new message starts with
 * it, and later calls append in call order.
 */
package de.meltadex.gastronetterminal.print;

import de.meltadex.gastronetterminal.config.Constants;

import java.util.Arrays;
import java.util.Vector;

public class CustomerDisplay {
	
	private static String LOG_TAG = "CustomerDisplay";	
	private static final boolean PRINT_LOG = false;	
	
	/**
	 * These defaults are replaced in init by the arrays from Constants, and the constructor always
	 * runs init, so changing them here has no effect on output.
	 */
	private byte[] INIT_CUSTOMER_DISPLAY_BYTES = new byte[]{ 0x1B, 0x40 };
	private byte[] CUSTOMER_DISPLAY_CLEAR_BYTES = new byte[]{ 0x0C };

	/**
	 * This is the command buffer that every add method appends to in call order. setByteArray can
	 * swap in another Vector, which is then shared with whoever passed it.
	 */
	private Vector<Byte> byteArray;
	
	/**
	 * Selects the encoding in getByteArrayFromText by comparison with the public charset ids
	 * below. It starts at PC437_USA_STANDARD_EUROPE, the only id with a table, and nothing in this
	 * class changes it.
	 */
	private int aktiveCharSet = 0;

	/**
	 * These charset ids are compared with aktiveCharSet. KATAKANA has no table, so text under it
	 * would encode to nothing.
	 */
	public static int KATAKANA = 1;
	public static int PC437_USA_STANDARD_EUROPE = 0;
	 
	
	/**
	 * The constructor runs init, so the buffer exists and the Constants sequences are in place
	 * before any other method is used.
	 */
	public CustomerDisplay() {
		init();
	}

	private void init() {
		byteArray = new Vector<Byte>();
		// The array references are kept, not copied. addBytes copies their values into the buffer,
		// so the buffer never refers to these arrays.
		INIT_CUSTOMER_DISPLAY_BYTES = Constants.INIT_CUSTOMER_DISPLAY;
		CUSTOMER_DISPLAY_CLEAR_BYTES = Constants.CUSTOMER_DISPLAY_CLEAR;
	}
	 

	public void initCustomerDisplay1(){
		// Clearing first drops the bytes of an earlier message, so the init sequence always comes
		// first.
		byteArray.clear();
		byte[] initPrinterBytes = INIT_CUSTOMER_DISPLAY_BYTES;
		addBytes( initPrinterBytes );
	}
	
	
	
  	public void clearCustomerDisplay() { 
  		// Appends without clearing, so the clear sequence lands after whatever is already
  		// buffered.
  		addBytes( CUSTOMER_DISPLAY_CLEAR_BYTES );
  	} 
	
	
	 
	/**
	 * Uses the code page mapping below for the active charset. A null text adds nothing
	 * because the exception is swallowed.
	 */
	public void printText( String text ) {
		// The text is encoded completely before anything is appended, so a failure during encoding
		// leaves no partial bytes in the buffer.
		try { 
			byte[] btsOut = getByteArrayFromText( text );
			addBytes( btsOut );
		}catch( Exception e ) {
		} 
	} 
	
	
	private byte[] createByteArrayFromVector( Vector theVector ) {
		byte[] returnedByteArray = new byte[ theVector.size() ];
		for( int i = 0; i < theVector.size(); i++ ){
			returnedByteArray[ i ] = ( ( Byte )theVector.get( i ) ).byteValue();
		}
		return returnedByteArray;
	}
	  
	 
	public void addByte( byte bv ){
		// Each byte is boxed into its own Byte element, so a buffer of n bytes holds n objects
		// until getBytes unboxes them.
		byteArray.add( new Byte( bv ) );
	}
	
	
	public void addBytes( byte[] bts ){
		// Bytes are added in array order, and a null array throws NullPointerException here.
		for( int bi=0; bi<bts.length; bi++ ){
			byteArray.add( new Byte( bts[ bi ] ) );
		}
	}


	
	private byte[] getByteArrayFromText( String text ) {

		// Starting with an empty array means any charset other than PC437_USA_STANDARD_EUROPE
		// yields no bytes, and printText then appends nothing.
		byte[] btsOut = new byte[ 0 ];


		if( aktiveCharSet == PC437_USA_STANDARD_EUROPE ){
			btsOut = getByteArrayFromUTF8TextToPC437( text );
		}

		return btsOut;
	}


	
	private byte[] getByteArrayFromUTF8TextToPC437( String text ) {
		// Each character yields at most one byte, so an array of text.length() slots can never
		// overflow. The unused tail is cut off at the end.
		byte[] btsOut = new byte[ text.length() ];

		String anySymbol = "";
		boolean isSymbolReplaced = false;
		// viewCounter is the next free slot in btsOut and, at the end, the number of bytes
		// produced. It lags s by the number of characters skipped so far.
		int viewCounter = 0;

		for( int s = 0; s < text.length(); s++ ) {
			
			isSymbolReplaced = false;

			// Both branches give one character. Before the last index substring(s, s+1) is used,
			// and at the last index substring(s) is already one character long. A character
			// outside the Basic Multilingual Plane is two chars, neither of which matches a
			// branch, so it is dropped.
			anySymbol = text.substring( s );
			if( s < btsOut.length - 1 ){
				anySymbol = text.substring( s, s+1 );
			}


			// The chain of guarded ifs acts like an else-if ladder. Once a branch sets
			// isSymbolReplaced, every later test fails on its first operand, so each character is
			// written at most once. Printable ASCII from space to tilde maps to its own code, so
			// "Tisch 4" becomes 0x54 0x69 0x73 0x63 0x68 0x20 0x34.
			if( anySymbol.equals( " " ) ){ 
				// Writing at viewCounter rather than s means skipped characters leave no gap. In
				// "a", tab, "b" the tab has no branch and is dropped, so b lands at index 1.
				btsOut[ viewCounter ] = (byte)0x20; 
				isSymbolReplaced = true; 
			}

			if( !isSymbolReplaced && anySymbol.equals( "!" ) ){ 
				btsOut[ viewCounter ] = (byte)0x21; 
				isSymbolReplaced = true; 
			}

			if( !isSymbolReplaced && anySymbol.equals( "\"" ) ){ 
				btsOut[ viewCounter ] = (byte)0x22; 
				isSymbolReplaced = true; 
			}

			if( !isSymbolReplaced && anySymbol.equals( "#" ) ){ 
				btsOut[ viewCounter ] = (byte)0x23; 
				isSymbolReplaced = true; 
			}

			if( !isSymbolReplaced && anySymbol.equals( "$" ) ){ 
				btsOut[ viewCounter ] = (byte)0x24; 
				isSymbolReplaced = true; 
			}

			if( !isSymbolReplaced && anySymbol.equals( "%" ) ){ 
				btsOut[ viewCounter ] = (byte)0x25; 
				isSymbolReplaced = true; 
			}

			if( !isSymbolReplaced && anySymbol.equals( "&" ) ){ 
				btsOut[ viewCounter ] = (byte)0x26; 
				isSymbolReplaced = true; 
			}

			if( !isSymbolReplaced && anySymbol.equals( "'" ) ){ 
				btsOut[ viewCounter ] = (byte)0x27; 
				isSymbolReplaced = true; 
			}

			if( !isSymbolReplaced && anySymbol.equals( "(" ) ){ 
				btsOut[ viewCounter ] = (byte)0x28; 
				isSymbolReplaced = true; 
			}

			if( !isSymbolReplaced && anySymbol.equals( ")" ) ){ 
				btsOut[ viewCounter ] = (byte)0x29; 
				isSymbolReplaced = true; 
			}

			if( !isSymbolReplaced && anySymbol.equals( "*" ) ){ 
				btsOut[ viewCounter ] = (byte)0x2a; 
				isSymbolReplaced = true; 
			}

			if( !isSymbolReplaced && anySymbol.equals( "+" ) ){ 
				btsOut[ viewCounter ] = (byte)0x2b; 
				isSymbolReplaced = true; 
			}
			if( !isSymbolReplaced && anySymbol.equals( "," ) ){ 
				btsOut[ viewCounter ] = (byte)0x2c; 
				isSymbolReplaced = true; 
			}

			if( !isSymbolReplaced && anySymbol.equals( "-" ) ){ 
				btsOut[ viewCounter ] = (byte)0x2d; 
				isSymbolReplaced = true; 
			}

			if( !isSymbolReplaced && anySymbol.equals( "." ) ){ 
				btsOut[ viewCounter ] = (byte)0x2e; 
				isSymbolReplaced = true; 
			}

			if( !isSymbolReplaced && anySymbol.equals( "/" ) ){ 
				btsOut[ viewCounter ] = (byte)0x2f; 
				isSymbolReplaced = true; 
			}

			// Digits 0 to 9 map to 0x30 to 0x39, so the price text 12,50 encodes as 0x31 0x32 0x2c
			// 0x35 0x30.
			if( !isSymbolReplaced && anySymbol.equals( "0" ) ){ 
				btsOut[ viewCounter ] = (byte)0x30; 
				isSymbolReplaced = true; 
			}

			if( !isSymbolReplaced && anySymbol.equals( "1" ) ){ 
				btsOut[ viewCounter ] = (byte)0x31; 
				isSymbolReplaced = true; 
			}

			if( !isSymbolReplaced && anySymbol.equals( "2" ) ){ 
				btsOut[ viewCounter ] = (byte)0x32; 
				isSymbolReplaced = true; 
			}

			if( !isSymbolReplaced && anySymbol.equals( "3" ) ){ 
				btsOut[ viewCounter ] = (byte)0x33; 
				isSymbolReplaced = true; 
			}

			if( !isSymbolReplaced && anySymbol.equals( "4" ) ){ 
				btsOut[ viewCounter ] = (byte)0x34; 
				isSymbolReplaced = true; 
			}

			if( !isSymbolReplaced && anySymbol.equals( "5" ) ){ 
				btsOut[ viewCounter ] = (byte)0x35; 
				isSymbolReplaced = true; 
			}

			if( !isSymbolReplaced && anySymbol.equals( "6" ) ){ 
				btsOut[ viewCounter ] = (byte)0x36; 
				isSymbolReplaced = true; 
			}

			if( !isSymbolReplaced && anySymbol.equals( "7" ) ){ 
				btsOut[ viewCounter ] = (byte)0x37; 
				isSymbolReplaced = true; 
			}

			if( !isSymbolReplaced && anySymbol.equals( "8" ) ){ 
				btsOut[ viewCounter ] = (byte)0x38; 
				isSymbolReplaced = true; 
			}

			if( !isSymbolReplaced && anySymbol.equals( "9" ) ){ 
				btsOut[ viewCounter ] = (byte)0x39;
				isSymbolReplaced = true; 
			}

			if( !isSymbolReplaced && anySymbol.equals( ":" ) ){ 
				btsOut[ viewCounter ] = (byte)0x3a; 
				isSymbolReplaced = true; 
			}

			if( !isSymbolReplaced && anySymbol.equals( ";" ) ){ 
				btsOut[ viewCounter ] = (byte)0x3b; 
				isSymbolReplaced = true; 
			}

			if( !isSymbolReplaced && anySymbol.equals( "<" ) ){ 
				btsOut[ viewCounter ] = (byte)0x3c; 
				isSymbolReplaced = true; 
			}

			if( !isSymbolReplaced && anySymbol.equals( "=" ) ){ 
				btsOut[ viewCounter ] = (byte)0x3d; 
				isSymbolReplaced = true; 
			}

			if( !isSymbolReplaced && anySymbol.equals( ">" ) ){ 
				btsOut[ viewCounter ] = (byte)0x3e; 
				isSymbolReplaced = true; 
			}

			if( !isSymbolReplaced && anySymbol.equals( "?" ) ){ 
				btsOut[ viewCounter ] = (byte)0x3f; 
				isSymbolReplaced = true; 
			}

			if( !isSymbolReplaced && anySymbol.equals( "@" ) ){ 
				btsOut[ viewCounter ] = (byte)0x40; 
				isSymbolReplaced = true; 
			}

			// Letters match case-sensitively. Upper case runs from 0x41 to 0x5a here, and the
			// lower-case branches further down run from 0x61 to 0x7a.
			if( !isSymbolReplaced && anySymbol.equals( "A" ) ){ 
				btsOut[ viewCounter ] = (byte)0x41; 
				isSymbolReplaced = true; 
			}

			if( !isSymbolReplaced && anySymbol.equals( "B" ) ){ 
				btsOut[ viewCounter ] = (byte)0x42; 
				isSymbolReplaced = true; 
			}

			if( !isSymbolReplaced && anySymbol.equals( "C" ) ){ 
				btsOut[ viewCounter ] = (byte)0x43; 
				isSymbolReplaced = true; 
			}

			if( !isSymbolReplaced && anySymbol.equals( "D" ) ){ 
				btsOut[ viewCounter ] = (byte)0x44; 
				isSymbolReplaced = true; 
			}

			if( !isSymbolReplaced && anySymbol.equals( "E" ) ){ 
				btsOut[ viewCounter ] = (byte)0x45; 
				isSymbolReplaced = true; 
			}

			if( !isSymbolReplaced && anySymbol.equals( "F" ) ){ 
				btsOut[ viewCounter ] = (byte)0x46; 
				isSymbolReplaced = true; 
			}

			if( !isSymbolReplaced && anySymbol.equals( "G" ) ){ 
				btsOut[ viewCounter ] = (byte)0x47; 
				isSymbolReplaced = true; 
			}

			if( !isSymbolReplaced && anySymbol.equals( "H" ) ){ 
				btsOut[ viewCounter ] = (byte)0x48; 
				isSymbolReplaced = true; 
			}

			if( !isSymbolReplaced && anySymbol.equals( "I" ) ){ 
				btsOut[ viewCounter ] = (byte)0x49; 
				isSymbolReplaced = true; 
			}

			if( !isSymbolReplaced && anySymbol.equals( "J" ) ){ 
				btsOut[ viewCounter ] = (byte)0x4a; 
				isSymbolReplaced = true; 
			}

			if( !isSymbolReplaced && anySymbol.equals( "K" ) ){ 
				btsOut[ viewCounter ] = (byte)0x4b; 
				isSymbolReplaced = true; 
			}

			if( !isSymbolReplaced && anySymbol.equals( "L" ) ){ 
				btsOut[ viewCounter ] = (byte)0x4c; 
				isSymbolReplaced = true; 
			}

			if( !isSymbolReplaced && anySymbol.equals( "M" ) ){ 
				btsOut[ viewCounter ] = (byte)0x4d; 
				isSymbolReplaced = true; 
			}

			if( !isSymbolReplaced && anySymbol.equals( "N" ) ){ 
				btsOut[ viewCounter ] = (byte)0x4e; 
				isSymbolReplaced = true; 
			}

			if( !isSymbolReplaced && anySymbol.equals( "O" ) ){ 
				btsOut[ viewCounter ] = (byte)0x4f; 
				isSymbolReplaced = true; 
			}

			if( !isSymbolReplaced && anySymbol.equals( "P" ) ){ 
				btsOut[ viewCounter ] = (byte)0x50; 
				isSymbolReplaced = true; 
			}

			if( !isSymbolReplaced && anySymbol.equals( "Q" ) ){ 
				btsOut[ viewCounter ] = (byte)0x51; 
				isSymbolReplaced = true; 
			}

			if( !isSymbolReplaced && anySymbol.equals( "R" ) ){ 
				btsOut[ viewCounter ] = (byte)0x52; 
				isSymbolReplaced = true; 
			}

			if( !isSymbolReplaced && anySymbol.equals( "S" ) ){ 
				btsOut[ viewCounter ] = (byte)0x53;
				isSymbolReplaced = true; 
			}

			if( !isSymbolReplaced && anySymbol.equals( "T" ) ){ 
				btsOut[ viewCounter ] = (byte)0x54; 
				isSymbolReplaced = true; 
			}

			if( !isSymbolReplaced && anySymbol.equals( "U" ) ){ 
				btsOut[ viewCounter ] = (byte)0x55; 
				isSymbolReplaced = true; 
			}

			if( !isSymbolReplaced && anySymbol.equals( "V" ) ){ 
				btsOut[ viewCounter ] = (byte)0x56; 
				isSymbolReplaced = true; 
			}

			if( !isSymbolReplaced && anySymbol.equals( "W" ) ){ 
				btsOut[ viewCounter ] = (byte)0x57; 
				isSymbolReplaced = true; 
			}

			if( !isSymbolReplaced && anySymbol.equals( "X" ) ){ 
				btsOut[ viewCounter ] = (byte)0x58; 
				isSymbolReplaced = true; 
			}

			if( !isSymbolReplaced && anySymbol.equals( "Y" ) ){ 
				btsOut[ viewCounter ] = (byte)0x59; 
				isSymbolReplaced = true; 
			}

			if( !isSymbolReplaced && anySymbol.equals( "Z" ) ){ 
				btsOut[ viewCounter ] = (byte)0x5a; 
				isSymbolReplaced = true; 
			}

			if( !isSymbolReplaced && anySymbol.equals( "[" ) ){ 
				btsOut[ viewCounter ] = (byte)0x5b; 
				isSymbolReplaced = true; 
			}

			if( !isSymbolReplaced && anySymbol.equals( "\\" ) ){ 
				btsOut[ viewCounter ] = (byte)0x5c; 
				isSymbolReplaced = true; 
			}

			if( !isSymbolReplaced && anySymbol.equals( "]" ) ){ 
				btsOut[ viewCounter ] = (byte)0x5d; 
				isSymbolReplaced = true; 
			}

			if( !isSymbolReplaced && anySymbol.equals( "^" ) ){ 
				btsOut[ viewCounter ] = (byte)0x5e; 
				isSymbolReplaced = true; 
			}

			if( !isSymbolReplaced && anySymbol.equals( "_" ) ){ 
				btsOut[ viewCounter ] = (byte)0x5f; 
				isSymbolReplaced = true; 
			}

			if( !isSymbolReplaced && anySymbol.equals( "`" ) ){ 
				btsOut[ viewCounter ] = (byte)0x60; 
				isSymbolReplaced = true; 
			}

			if( !isSymbolReplaced && anySymbol.equals( "a" ) ){ 
				btsOut[ viewCounter ] = (byte)0x61;
				isSymbolReplaced = true; 
			}

			if( !isSymbolReplaced && anySymbol.equals( "b" ) ){ 
				btsOut[ viewCounter ] = (byte)0x62; 
				isSymbolReplaced = true; 
			}

			if( !isSymbolReplaced && anySymbol.equals( "c" ) ){ 
				btsOut[ viewCounter ] = (byte)0x63; 
				isSymbolReplaced = true; 
			}

			if( !isSymbolReplaced && anySymbol.equals( "d" ) ){ 
				btsOut[ viewCounter ] = (byte)0x64; 
				isSymbolReplaced = true; 
			}

			if( !isSymbolReplaced && anySymbol.equals( "e" ) ){ 
				btsOut[ viewCounter ] = (byte)0x65; 
				isSymbolReplaced = true; 
			}


			if( !isSymbolReplaced && anySymbol.equals( "f" ) ){ 
				btsOut[ viewCounter ] = (byte)0x66;
				isSymbolReplaced = true; 
			}

			if( !isSymbolReplaced && anySymbol.equals( "g" ) ){ 
				btsOut[ viewCounter ] = (byte)0x67; 
				isSymbolReplaced = true; 
			}

			if( !isSymbolReplaced && anySymbol.equals( "h" ) ){ 
				btsOut[ viewCounter ] = (byte)0x68; 
				isSymbolReplaced = true; 
			}

			if( !isSymbolReplaced && anySymbol.equals( "i" ) ){ 
				btsOut[ viewCounter ] = (byte)0x69; 
				isSymbolReplaced = true; 
			}

			if( !isSymbolReplaced && anySymbol.equals( "j" ) ){ 
				btsOut[ viewCounter ] = (byte)0x6a; 
				isSymbolReplaced = true; 
			} 

			if( !isSymbolReplaced && anySymbol.equals( "k" ) ){ 
				btsOut[ viewCounter ] = (byte)0x6b; 
				isSymbolReplaced = true; 
			}

			if( !isSymbolReplaced && anySymbol.equals( "l" ) ){ 
				btsOut[ viewCounter ] = (byte)0x6c; 
				isSymbolReplaced = true; 
			}

			if( !isSymbolReplaced && anySymbol.equals( "m" ) ){ 
				btsOut[ viewCounter ] = (byte)0x6d; 
				isSymbolReplaced = true; 
			}

			if( !isSymbolReplaced && anySymbol.equals( "n" ) ){ 
				btsOut[ viewCounter ] = (byte)0x6e; 
				isSymbolReplaced = true; 
			}

			if( !isSymbolReplaced && anySymbol.equals( "o" ) ){ 
				btsOut[ viewCounter ] = (byte)0x6f;
				isSymbolReplaced = true; 
			}

			if( !isSymbolReplaced && anySymbol.equals( "p" ) ){ 
				btsOut[ viewCounter ] = (byte)0x70; 
				isSymbolReplaced = true; 
			}

			if( !isSymbolReplaced && anySymbol.equals( "q" ) ){ 
				btsOut[ viewCounter ] = (byte)0x71; 
				isSymbolReplaced = true; 
			}

			if( !isSymbolReplaced && anySymbol.equals( "r" ) ){ 
				btsOut[ viewCounter ] = (byte)0x72; 
				isSymbolReplaced = true; 
			}

			if( !isSymbolReplaced && anySymbol.equals( "s" ) ){ 
				btsOut[ viewCounter ] = (byte)0x73; 
				isSymbolReplaced = true; 
			}

			if( !isSymbolReplaced && anySymbol.equals( "t" ) ){ 
				btsOut[ viewCounter ] = (byte)0x74; 
				isSymbolReplaced = true; 
			} 

			if( !isSymbolReplaced && anySymbol.equals( "u" ) ){ 
				btsOut[ viewCounter ] = (byte)0x75; 
				isSymbolReplaced = true; 
			}

			if( !isSymbolReplaced && anySymbol.equals( "v" ) ){ 
				btsOut[ viewCounter ] = (byte)0x76; 
				isSymbolReplaced = true; 
			}

			if( !isSymbolReplaced && anySymbol.equals( "w" ) ){ 
				btsOut[ viewCounter ] = (byte)0x77; 
				isSymbolReplaced = true; 
			}

			if( !isSymbolReplaced && anySymbol.equals( "x" ) ){ 
				btsOut[ viewCounter ] = (byte)0x78; 
				isSymbolReplaced = true; 
			}

			if( !isSymbolReplaced && anySymbol.equals( "y" ) ){ 
				btsOut[ viewCounter ] = (byte)0x79; 
				isSymbolReplaced = true; 
			}

			if( !isSymbolReplaced && anySymbol.equals( "z" ) ){ 
				btsOut[ viewCounter ] = (byte)0x7a; 
				isSymbolReplaced = true; 
			}

			if( !isSymbolReplaced && anySymbol.equals( "{" ) ){ 
				btsOut[ viewCounter ] = (byte)0x7b; 
				isSymbolReplaced = true; 
			}

			if( !isSymbolReplaced && anySymbol.equals( "|" ) ){ 
				btsOut[ viewCounter ] = (byte)0x7c; 
				isSymbolReplaced = true; 
			}

			if( !isSymbolReplaced && anySymbol.equals( "}" ) ){ 
				btsOut[ viewCounter ] = (byte)0x7d; 
				isSymbolReplaced = true; 
			}

			if( !isSymbolReplaced && anySymbol.equals( "~" ) ){ 
				btsOut[ viewCounter ] = (byte)0x7e; 
				isSymbolReplaced = true; 
			}


			// Each umlaut, upper and lower case, has its own entry, as do ß and €. Each maps to
			// one byte above 0x7F, which is a negative Java byte after the cast. "Grüße" gives
			// 0x47 0x72 0x81 0xe1 0x65.
			if( !isSymbolReplaced && anySymbol.equals( "Ä" ) ){ 
				btsOut[ viewCounter ] = (byte)0x8e; 
				isSymbolReplaced = true; 
			}

			if( !isSymbolReplaced && anySymbol.equals( "ä" ) ){ 
				btsOut[ viewCounter ] = (byte)0x84; 
				isSymbolReplaced = true; 
			}


			if( !isSymbolReplaced && anySymbol.equals( "Ö" ) ){ 
				btsOut[ viewCounter ] = (byte)0x99; 
				isSymbolReplaced = true; 
			}

			if( !isSymbolReplaced && anySymbol.equals( "ö" ) ){ 
				btsOut[ viewCounter ] = (byte)0x94; 
				isSymbolReplaced = true; 
			}


			if( !isSymbolReplaced && anySymbol.equals( "Ü" ) ){ 
				btsOut[ viewCounter ] = (byte)0x9a; 
				isSymbolReplaced = true; 
			}

			if( !isSymbolReplaced && anySymbol.equals( "ü" ) ){ 
				btsOut[ viewCounter ] = (byte)0x81; 
				isSymbolReplaced = true; 
			}


			if( !isSymbolReplaced && anySymbol.equals( "ß" ) ){ 
				btsOut[ viewCounter ] = (byte)0xe1; 
				isSymbolReplaced = true; 
			} 

			if( !isSymbolReplaced && anySymbol.equals( "€" ) ){ 
				btsOut[ viewCounter ] = (byte)0xee; 
				isSymbolReplaced = true; 
			}





			// anySymbol is one character, so this branch can match only a one-character system
			// line separator such as a lone line feed. It writes 0x0A. A carriage return or line
			// feed in the text that differs from the separator is dropped.
			if( !isSymbolReplaced && anySymbol.equals( System.getProperty("line.separator") ) ){ 
				btsOut[ viewCounter ] = (byte)0x0A; 
				isSymbolReplaced = true; 
			}

			// Characters matched by no branch are skipped, and the array is cut to the bytes
			// written. "café" gives 3 bytes.
			if( isSymbolReplaced ) {
				isSymbolReplaced = false; 
				viewCounter++;
			}
		}

		// Arrays.copyOf trims to the bytes written. An empty text, or one in which no character
		// matched, gives an empty array.
		return Arrays.copyOf( btsOut, viewCounter );
	}

	
	
	

	
	public byte[] getBytes(){
		
		// Returns a new array on each call and does not empty the buffer, so later appends do not
		// change bytes already taken.
		byte[] returnedBytes = new byte[ byteArray.size() ];
		for( int i=0; i<byteArray.size(); i++ ){
			returnedBytes[ i ] = byteArray.get( i ).byteValue();
		}
		return returnedBytes;
	}


	/**
	 * This is the live Vector, not a copy, so adding to it changes what getBytes returns.
	 */
	public Vector<Byte> getByteArray() {
		return byteArray;
	}

	public void setByteArray(Vector<Byte> byteArray) {
		// After replacement, later add calls and getBytes use the given Vector, and a null
		// argument makes them throw.
		this.byteArray = byteArray;
	}
}

/*
 * Carries one public string field, PotzWord, which starts empty and is reachable directly or
 * through the getter, setter and toString.
 */
package de.meltadex.gastronetterminal.rest.bean;

public class PassWrapper 
{
	public String PotzWord = "";

	
	public PassWrapper() 
	{
		super();
	}


	public String getPotzWord() {
		return PotzWord;
	}
	public void setPotzWord(String potzWord) {
		PotzWord = potzWord;
	}

	@Override
	public String toString() {
		return "PassWrapper [PotzWord=" + PotzWord + "]";
	}
	
	
}

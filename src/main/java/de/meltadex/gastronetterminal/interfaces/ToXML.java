/*
 * Declares one method through which an object renders itself as XML text.
 */
package de.meltadex.gastronetterminal.interfaces;

public interface ToXML {
	public String toXML();
}

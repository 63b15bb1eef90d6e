/*
 * Declares one method through which an object renders itself as CSV text.
 */
package de.meltadex.gastronetterminal.interfaces;

public interface ToCSV {
	public String toCSV();
}

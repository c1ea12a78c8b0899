package com.custom.droplet;

import atg.nucleus.GenericService;

/**
 * 
 *         Custom service to list all the cities.
 * 
 */
public class Cities extends GenericService {

	/**
	 * The cities are held as a single string, and nothing here splits it into separate names.
	 */
	private String mListOfCities;

	/**
	 * @return the listOfCities
	 */
	public String getListOfCities() {
		return mListOfCities;
	}

	/**
	 * @param listOfCities
	 *            the listOfCities to set
	 */
	public void setListOfCities(String listOfCities) {
		mListOfCities = listOfCities;
	}

}

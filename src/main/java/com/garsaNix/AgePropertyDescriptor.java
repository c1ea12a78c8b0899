/*
 * Computes a derived age property: it reads the item's dob string, parses it as MM/dd/yyyy, and
 * returns the whole years elapsed. A missing dob gives 0.
 */
package com.garsaNix;

import atg.adapter.gsa.GSAPropertyDescriptor;
import atg.repository.RepositoryItemImpl;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

public class AgePropertyDescriptor extends GSAPropertyDescriptor {

	public Object getPropertyValue(RepositoryItemImpl pItem, Object pObject) {

		int age=0;
		String strDOB = (String) pItem.getPropertyValue("dob");

		
		if (strDOB != null) {
			java.text.DateFormat sdf = new java.text.SimpleDateFormat("MM/dd/yyyy");
			Date dateOfBirth;
			try {
				dateOfBirth = sdf.parse(strDOB);
		          Calendar dob = Calendar.getInstance();  
			        System.out.println("Date of Birth "+dob.toString());
			        dob.setTime(dateOfBirth);  
			        //Calculate current date year  
			        Calendar today = Calendar.getInstance();  
			          
			        age = today.get(Calendar.YEAR) - dob.get(Calendar.YEAR);  
			        // Moving the birth date forward by the year difference gives this year's
			        // birthday. For example, someone born 12/20/2000 on 06/01/2024 starts at 24,
			        // but the birthday 12/20/2024 is still ahead, so the age becomes 23.
			        dob.add(Calendar.YEAR, age);
			        if (today.before(dob)) {
			        	age--;
			        }
			        System.out.println("Age ::"+age);
			} catch (ParseException e) {
				e.printStackTrace();
			}
			
		      
			
			// An unparsable dob reaches here with age still 0.
			return age;
		}
		return 0;
	}

}

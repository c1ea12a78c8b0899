/*
 * Droplet that renders its output parameter once for a fixed employee and then once for each
 * matching user. service first sets EmployeeName to the empName of employee "emp02", or to null
 * when that item is absent, and renders output. It then queries the user view of the same injected
 * repository for first names starting with "b". For each match, it sets EmployeeName to that first
 * name and renders output again.
 */
package com.welrivel.training;

import atg.adapter.gsa.GSARepository;
import atg.repository.RepositoryException;
import atg.repository.RepositoryItem;
import atg.repository.RepositoryView;
import atg.repository.rql.RqlStatement;
import atg.servlet.DynamoHttpServletRequest;
import atg.servlet.DynamoHttpServletResponse;
import atg.servlet.DynamoServlet;

import java.io.IOException;

import javax.servlet.ServletException;

public class RepositoryData extends DynamoServlet {
	private  GSARepository mProfileRepository;
	
	public void setProfileRepository(GSARepository pProfileRepository){
		mProfileRepository = pProfileRepository;
	}
	
     public  GSARepository getProfileRepository(){
    	 return  mProfileRepository;
     }
	public void service(DynamoHttpServletRequest pRequest,
			DynamoHttpServletResponse pResponse) throws ServletException,
			IOException {
		try {
			
			GSARepository profileRepository= getProfileRepository();
			RepositoryItem item = profileRepository.getItem("emp02","employee");
			
			
			
			pRequest.setParameter("EmployeeName", item == null ? null : item.getPropertyValue("empName"));
			pRequest.serviceLocalParameter("output", pRequest, pResponse);
			RepositoryView rv=profileRepository.getView("user");
			RqlStatement rql=RqlStatement.parseRqlStatement("firstName STARTS WITH ?0");
			Object params[] = new Object[1];
			params[0] = "b";
			RepositoryItem[] items=rql.executeQuery(rv, params);
			if(items==null){
				logDebug("no items were found");
			}else {
				for(int i=0;i<items.length;i++ ){
					 RepositoryItem repositoryItem = items[i];
					
					logDebug((String)repositoryItem.getPropertyValue("firstName"));
					pRequest.setParameter("EmployeeName", repositoryItem.getPropertyValue("firstName"));
					pRequest.serviceLocalParameter("output", pRequest, pResponse);
					
					
				}
			}
			
		} catch (RepositoryException e) {
			// A repository failure is only logged, so any output already rendered stays in the
			// response.
			logError(e);
			
		}
	}

}

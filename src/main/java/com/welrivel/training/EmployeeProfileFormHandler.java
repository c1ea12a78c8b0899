/*
 * Form handler that creates, looks up and updates employee items, and attaches account items to
 * them, in the injected profile repository. Form fields are bound through the getters and setters.
 * Each handleX method runs its work method, which records problems through doFormError.
 * checkFormRedirect then goes to the success page when there is no form error and to the failure
 * page otherwise. handleProceed and handleAdd validate before touching the repository, while the
 * account and update handlers look up the employee by the id field. handleAdd alone runs inside a
 * transaction.
 */
package com.welrivel.training;

import atg.adapter.gsa.GSARepository;
import atg.core.util.StringUtils;
import atg.droplet.DropletFormException;
import atg.droplet.GenericFormHandler;
import atg.dtm.TransactionDemarcation;
import atg.dtm.TransactionDemarcationException;
import atg.repository.MutableRepository;
import atg.repository.MutableRepositoryItem;
import atg.repository.RepositoryException;
import atg.repository.RepositoryItem;
import atg.repository.RepositoryView;
import atg.repository.rql.RqlStatement;
import atg.servlet.DynamoHttpServletRequest;
import atg.servlet.DynamoHttpServletResponse;
import atg.servlet.ServletUtil;

import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

import javax.servlet.ServletException;
import javax.transaction.SystemException;
import javax.transaction.TransactionManager;

public class EmployeeProfileFormHandler extends GenericFormHandler {
	/**
	 * Repository that holds employee and account items; every lookup, creation and update here
	 * goes through it, except in displayData.
	 */
	private GSARepository mProfileRepository;
	private String mId;
	private String mEmpPassword;
	private String mEmpName;
	private String mEmpAddress;
	/**
	 * Set from the employee item's accounts property after a lookup; no handler here writes it
	 * back to the repository.
	 */
	private Set mAccounts;
	private String mEmpCity;
	private String mEmpPhoneNo;
	private String mAccount_id;
	private String mBankName;
	/**
	 * The balance is kept as the submitted text and stored on the account item unconverted.
	 */
	private String mAccountBalance;
	/**
	 * Stored as the dob property of a new employee in addEmployeeInfo.
	 */
	private String mDateOfBirth;
	
	public void setProfileRepository(GSARepository pProfileRepository) 
	{
		this.mProfileRepository=pProfileRepository;
	}
	
	public GSARepository getProfileRepository()
	{
		return  mProfileRepository;
	}
	
	public void setId(String pId){
		this.mId = pId;
	}
	
	public String getId() {
		return mId;
	}
	
	public String getAccount_id() {
		return mAccount_id;
	}
	
	public void setAccount_id(String pAccountId) {
		this.mAccount_id = pAccountId;
	}
	
	public String getBankName() {
		return mBankName;
	}
	
	public void setBankName(String pBankName) {
		this.mBankName = pBankName;
	}
	
	public String getAccountBalance() {
		return mAccountBalance;
	}
	
	public void setAccountBalance(String pAccountBalance) {
		this.mAccountBalance = pAccountBalance;
	}

	public Set getAccounts(){
		return mAccounts;
	}
	
	public void setAccounts(Set pAccounts){
		this.mAccounts = pAccounts;
	}
	
	public String getEmpPassword(){
		return mEmpPassword;
	}
	
	public void setEmpPassword(String pEmpPassword) {
		this.mEmpPassword = pEmpPassword;
	}
	
	public String getEmpName() {
		return mEmpName;
	}
	
	public void setEmpName(String empName) {
		this.mEmpName = empName;
	}
	
	public String getEmpAddress() {
		return mEmpAddress;
	}
	
	public void setEmpAddress(String pEmpAddress) {
		this.mEmpAddress = pEmpAddress;
	}
	
	public String getEmpCity() {
		return mEmpCity;
	}
	
	public void setEmpCity(String pEmpCity) {
		this.mEmpCity = pEmpCity;
	}
	
	public String getEmpPhoneNo() {
		return mEmpPhoneNo;
	}
	
	public void setEmpPhoneNo(String pEmpPhoneNo) {
		this.mEmpPhoneNo = pEmpPhoneNo;
	}
	
	public void preProceed(DynamoHttpServletRequest request,DynamoHttpServletResponse response)
		    throws ServletException,
		    	   IOException
		  {
	 	  		  
	  		  // Only the id is checked here; the lookup in isValidId then decides whether that id
	  		  // is registered.
	  		  validateForm();
		  }
	
	
	void validateForm() {
	    if(StringUtils.isEmpty(getId() )) {
	    	doFormError(getAbsoluteName() + ".name", "missingRequiredId", "You must specify a Employee ID");
	    }
	}
	
	/**
	 * Checks the four fields a new employee needs. Each missing field adds its own form error, so
	 * several can be reported at once, and handleAdd then skips creating the item.
	 */
	void validateEmployeeForm() {
	    if(StringUtils.isEmpty(getId() )) {
	    	doFormError(getAbsoluteName() + ".name", "missingRequiredId", "You must specify a Employee ID");
	    }
	  
	    if(StringUtils.isEmpty(getEmpPassword())) {
	    	doFormError(getAbsoluteName() + ".name", "missingRequiredPassword", "You must specify a password");
	    }
	    
	    if(StringUtils.isEmpty(getEmpName())) {
	    	doFormError(getAbsoluteName() + ".name", "missingRequiredName", "You must specify a Employee Name");
	    }
	    
	    if(StringUtils.isEmpty(getEmpAddress())) {
	    	doFormError(getAbsoluteName() + ".name", "missingRequiredAddress", "You must specify address");
	    }
	}
	

	/**
	 * Every validation and repository failure in this class ends here. The message is logged at
	 * debug level and attached to the form as an exception, which makes getFormError true and
	 * sends checkFormRedirect to the failure URL.
	 */
	void doFormError(String propertyPath, String errorCode,String message) {
	    logDebug("Exception message '" + message + "' for property '" + propertyPath + "'");
	    addFormException(new DropletFormException(message, propertyPath));
	}
	
	/**
	 * Loads the employee with the current id and, when it is found, replaces the form's id,
	 * password, name, address and accounts with the stored values. An unknown non-empty id becomes
	 * a form error. An empty id was already reported by validateForm, so it is not reported twice.
	 */
	void isValidId(DynamoHttpServletRequest request, DynamoHttpServletResponse response) 
			  throws ServletException, IOException
			  {
			  	try {
				  GSARepository profileRepository = getProfileRepository();
				  RepositoryItem repositoryItem = profileRepository.getItem(getId(),"employee");
				  
				  if(repositoryItem !=null) {
			  		  setId((String) repositoryItem.getPropertyValue("id"));
			  		  setEmpPassword((String)repositoryItem.getPropertyValue("empPassword"));
			  		  setEmpName((String)repositoryItem.getPropertyValue("empName"));
			  		  setEmpAddress((String)repositoryItem.getPropertyValue("empAddress"));
			  		  
			  		  setAccounts((Set)repositoryItem.getPropertyValue("accounts"));
			  	  } else if (!StringUtils.isEmpty(getId()))
			  		{
			  		  	doFormError(getAbsoluteName() + ".id", "missMatchRequiredId", "You must specify a registered Employee ID");
			  		}
				  } catch (RepositoryException e) {
		              doFormError(getAbsoluteName() + ".id", "repositoryError", e.getMessage());
			}
			  }
	
	public boolean handleProceed(DynamoHttpServletRequest request,DynamoHttpServletResponse response) 
			  throws ServletException,
			  		 IOException
			  		 {
			  			if (isLoggingDebug())
			  			    logDebug("Employee Id: " + getId());

			  			  // Validation runs first, but its errors don't stop the lookup; both
			  			  // steps add to the same list of form errors.
			  			  preProceed(request, response);
			  			  isValidId(request, response);
			  			  // Success goes to the details form; any form error sends the browser
			  			  // back to the entry form.
			  			  return checkFormRedirect("EmployeeDetailsForm.jsp", "Form.jsp", request, response);
			  		 }
	
	public boolean handleDisplayData(DynamoHttpServletRequest request,DynamoHttpServletResponse response) 
			  throws ServletException,
			  		 IOException
			  		 {
			  			if (isLoggingDebug())
			  			    logDebug("Employee Id: " + getId());
			  			// The query result reaches only the debug log; nothing from it is set on
			  			// the form.
			  			displayData();
	  			  		
			  			  return checkFormRedirect("FormSubmission.jsp", "Form.jsp", request, response);
			  		 }
	
	void displayData() {
		try {
			// The user items come from the profile adapter repository, resolved by name through
			// the current request rather than from the injected employee repository.
			MutableRepository profileAdapterRepository=(MutableRepository)ServletUtil.getCurrentRequest().resolveName("/atg/userprofiling/ProfileAdapterRepository");
			RepositoryView rv=profileAdapterRepository.getView("user");
			// ?0 is bound to params[0], so this selects users whose firstName begins with "b".
			RqlStatement rql=RqlStatement.parseRqlStatement("firstName STARTS WITH ?0");
			Object params[] = new Object[1];
			params[0] = "b";
			RepositoryItem[] items=rql.executeQuery(rv, params);
			if(items==null){
				logDebug("no items were found");
			}else {
				for(int i=0;i<items.length;i++ ){
					logDebug((String)items[i].getPropertyValue("firstName"));
				}
			}
			
		} catch (RepositoryException e) {
			
			// A query failure is printed but not turned into a form error, so handleDisplayData
			// still redirects to its success page.
			e.printStackTrace();
		}
		
	}
	
	
	public void preAdd(DynamoHttpServletRequest request,DynamoHttpServletResponse response)
		    throws ServletException,
		    	   IOException
		  {
	 	  		  
	  		  validateEmployeeForm();
		  }
	
	/**
	 * Creates a new employee item from the form fields, using the form's id as the item's id
	 * property, and adds it to the repository. A RepositoryException propagates to handleAdd.
	 */
	public void addEmployeeInfo() throws RepositoryException {
			  	MutableRepository profileRepository = getProfileRepository();
			  	
			  	if (isLoggingDebug())
					  logDebug("Inside  addEmployeeInfo :: " + getDateOfBirth());
			  	MutableRepositoryItem employeeitem = getProfileRepository().createItem("employee");
			  	
			  	employeeitem.setPropertyValue("id",getId());
			  	employeeitem.setPropertyValue("empName",getEmpName());
			  	employeeitem.setPropertyValue("empPassword",getEmpPassword());
			  	employeeitem.setPropertyValue("empAddress",getEmpAddress());
			 	employeeitem.setPropertyValue("empCity",getEmpCity());
			 	employeeitem.setPropertyValue("empPhoneNo",getEmpPhoneNo());
			 	employeeitem.setPropertyValue("dob",getDateOfBirth());
			  	
			  	profileRepository.addItem(employeeitem);
			  
			  }
	
	public boolean handleAdd(DynamoHttpServletRequest request,DynamoHttpServletResponse response) throws ServletException,IOException, IllegalStateException, SystemException
			  {
			  			
		  			// Without a transaction manager, nothing is validated or added. With no form
		  			// errors, the redirect below still goes to the success page.
		  			TransactionManager tm = getTransactionManager();
		  			TransactionDemarcation td =	new TransactionDemarcation();
	  			
		  			if(tm != null)
		  			{
		  				try{
	  				// The demarcation begins with mode 3 on the injected manager, and td.end
	  				// closes it after the add attempt.
	  				td.begin(tm, 3);
	  				preAdd(request, response);
	  					
	  								// Any validation error from preAdd skips creation of the
	  								// employee.
	  								if(!getFormError())
	  					  			{
	  					  			
	  					  				try 
	  					  				{
	  					  					
	  					  					if (isLoggingDebug())
	  					  			  			logDebug("Employee Id: " + getId());
	  					  					addEmployeeInfo();
	  					  					
	  					  				} catch (RepositoryException e) 
	  					  				{
	  					  					if (isLoggingError()) 
	  					  					{
	  					  						logError(e);
	  					  					} 
	  					  					// The repository failure becomes a form error, so the
	  					  					// redirect goes back to the registration form. The
	  					  					// transaction is rolled back before td.end.
	  					  					doFormError(getAbsoluteName() + ".id", "repositoryError", e.getMessage());
	  					  					tm.rollback();
	  					  				}
	  					  			}
	  				td.end();
		  				}catch(TransactionDemarcationException e){
		  					if(isLoggingError()){
	  			 			      logError(e);
	  			 		      		}
		  				}
		  			}
	  			return checkFormRedirect("FormSubmitted.jsp", "EmployeeRegistrationForm.jsp", request, response);
			  }
	
	/**
	 * Creates an account item from the account fields and adds it to the repository. It then
	 * appends that account to the employee's accounts set and updates the employee. The employee's
	 * id, password, name, address and accounts are copied into the form fields before the set is
	 * changed. An unknown id is reported before any account is created.
	 */
	public void addAccountInfo() {
			  	MutableRepository profileRepository = getProfileRepository();
			  	Set accounts = null;
			 	
			  	try {
			  	    	
			    		RepositoryItem employeeItem = profileRepository.getItem(getId(), "employee");
			    		// The same employee is fetched a second time as a mutable item; this copy
			    		// is the one whose accounts set is changed and saved.
			    		MutableRepositoryItem mutableprofileItem = (MutableRepositoryItem) profileRepository.getItem(getId(),"employee");
			    		if (employeeItem == null) {
			    			doFormError(getAbsoluteName() + ".id", "missMatchRequiredId", "You must specify a registered Employee ID");
			    			return;
			    		}
			    		MutableRepositoryItem accountItem = getProfileRepository().createItem("account");
			    		
			    		accountItem.setPropertyValue("account_id",getAccount_id());
			    		accountItem.setPropertyValue("bankName",getBankName());
			    		accountItem.setPropertyValue("accountBalance",getAccountBalance());
			    		
			    		profileRepository.addItem(accountItem);
			    		
			    		setId((String) employeeItem.getPropertyValue("id"));
			    		setEmpPassword((String)employeeItem.getPropertyValue("empPassword"));
			    		setEmpName((String)employeeItem.getPropertyValue("empName"));
			    		setEmpAddress((String)employeeItem.getPropertyValue("empAddress"));
			    		setAccounts((Set)employeeItem.getPropertyValue("accounts"));
			    		  		
			    		accounts = (Set)mutableprofileItem.getPropertyValue("accounts");
			    		  		
			    		if(isLoggingDebug()) 
			    		{
			    			logDebug("");
			    		}
			    		  		
			    		// An employee with no accounts yet has a null set, so a new HashSet starts
			    		// it.
			    		if (accounts == null) 
			    		{
			    			accounts = new HashSet();
			    		} 
			    		accounts.add(accountItem);
			    	 		
			    		  	mutableprofileItem.setPropertyValue("accounts",accounts);
			    		  	profileRepository.updateItem(mutableprofileItem);
			    	 
			    	  } catch (RepositoryException e1) {
			    		  // Failures are both printed and reported as a form error, which sends
			    		  // the redirect to the account details page.
			    		  e1.printStackTrace();
			    		  doFormError(getAbsoluteName() + ".id", "repositoryError", e1.getMessage());
			    		}
			  	}
	
	public boolean handleAddAccount(DynamoHttpServletRequest request,DynamoHttpServletResponse response) throws ServletException,IOException
			  {
			  			if (isLoggingDebug())
				  			    logDebug("Employee Id: " + getId());
			  			  addAccountInfo();
			  			  
			  			  return checkFormRedirect("FormSubmission.jsp", "EmployeeAccountDetails.jsp", request, response);
			  }
	
	/**
	 * Follows the same steps as addAccountInfo, except that only the id is copied back into the
	 * form; the other employee fields stay as submitted.
	 */
	public void addToExistingAccount() {
		MutableRepository profileRepository = getProfileRepository();
	  	Set accounts = null;
	 	
	  	try {
	  	    	
	    		RepositoryItem employeeItem = profileRepository.getItem(getId(), "employee");
	    		MutableRepositoryItem mutableprofileItem = (MutableRepositoryItem) profileRepository.getItem(getId(),"employee");
	    		if (employeeItem == null) {
	    			doFormError(getAbsoluteName() + ".id", "missMatchRequiredId", "You must specify a registered Employee ID");
	    			return;
	    		}
	    		MutableRepositoryItem accountItem = getProfileRepository().createItem("account");
	    		
	    		accountItem.setPropertyValue("account_id",getAccount_id());
	    		accountItem.setPropertyValue("bankName",getBankName());
	    		accountItem.setPropertyValue("accountBalance",getAccountBalance());
	    		
	    		profileRepository.addItem(accountItem);
	    		
	    		setId((String) employeeItem.getPropertyValue("id"));
	    		  		
	    		accounts = (Set)mutableprofileItem.getPropertyValue("accounts");
	    		  		
	    		if(isLoggingDebug()) 
	    		{
	    			logDebug("");
	    		}
	    		  		
	    		if (accounts == null) 
	    		{
	    			accounts = new HashSet();
	    		} 
	    		accounts.add(accountItem);
	    	 		
	    		  	mutableprofileItem.setPropertyValue("accounts",accounts);
	    		  	profileRepository.updateItem(mutableprofileItem);
	    	 
	    	  } catch (RepositoryException e1) {
	    		  e1.printStackTrace();
	    		  doFormError(getAbsoluteName() + ".id", "repositoryError", e1.getMessage());
	    		}
	  	}
	
	public boolean handleAddToExistingAccount(DynamoHttpServletRequest request,DynamoHttpServletResponse response) throws ServletException,IOException
	  {
	  			if (isLoggingDebug())
		  			    logDebug("Employee Id: " + getId());
	  			  addToExistingAccount();
	  			  
	  			  // Success returns to the employee details form; errors go back to the
	  			  // add-account page.
	  			  return checkFormRedirect("EmployeeDetailsForm.jsp", "EmployeeAddAccount.jsp", request, response);
	  }
	
	/**
	 * Writes the form's password, name and address onto the employee with the current id. The item
	 * is re-fetched with getItemForUpdate, from its own repository and item descriptor name,
	 * before the values are set and saved. An unknown id or a repository failure becomes a form
	 * error.
	 */
	void updateEmployeeInfo() {
			  	try {
			  		
			  		RepositoryItem repositoryItem = getProfileRepository().getItem(getId(),"employee");
			  		if (repositoryItem == null) {
			  			doFormError(getAbsoluteName() + ".id", "missMatchRequiredId", "You must specify a registered Employee ID");
			  			return;
			  		}
			  		MutableRepository rep = (MutableRepository) repositoryItem.getRepository();
					MutableRepositoryItem itemForUpdate = rep.getItemForUpdate(repositoryItem.getRepositoryId(), repositoryItem.getItemDescriptor().getItemDescriptorName());
					itemForUpdate.setPropertyValue("empPassword", getEmpPassword());
					itemForUpdate.setPropertyValue("empName", getEmpName());
					itemForUpdate.setPropertyValue("empAddress", getEmpAddress());
					rep.updateItem(itemForUpdate);
					
			  	} catch (RepositoryException e) {
		   	doFormError(getAbsoluteName() + ".id", "repositoryError", e.getMessage());
		    	} 
		  	}
	
	public boolean handleUpdate(DynamoHttpServletRequest request,DynamoHttpServletResponse response) throws ServletException,IOException
  {
  			if (isLoggingDebug())
	  			    logDebug("Employee Id: " + getId());
  			  updateEmployeeInfo();
  			  
  			  // Success shows the submission page; errors return to the details form.
  			  return checkFormRedirect("FormSubmission.jsp", "EmployeeDetailsForm.jsp", request, response);
  }

	public String getDateOfBirth() {
		return mDateOfBirth;
	}
	public void setDateOfBirth(String pDateOfBirth) {
		mDateOfBirth = pDateOfBirth;
	}
	
	  /**
	   * Only handleAdd uses this; when it is null, the add is skipped.
	   */
	  private TransactionManager mTransactionManager;

	  public void setTransactionManager(TransactionManager pTransactionManager) {
	    mTransactionManager = pTransactionManager;
	  }

	  public TransactionManager getTransactionManager() {
	    return mTransactionManager;
	  }
}

/*
 * Checks the page-side code against an in-memory profile repository: the URL encoding droplet, the
 * repository data droplet, the employee form handler's add, proceed, account, update and display
 * steps, and the debug lines of the test service, the order tools and the pipeline link. setUp
 * binds the repository into the current request and gives the request oparams that record each
 * rendering into mRendered, so a test can compare the exact sequence rendered. Forms made by
 * form() carry only an id and a transaction manager. mForm is filled in for emp02 and must be
 * added before any step that needs a stored employee.
 */
package com.welrivel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import atg.adapter.gsa.GSARepository;
import atg.repository.MutableRepositoryItem;
import atg.repository.RepositoryItem;
import atg.servlet.DynamoHttpServletRequest;
import atg.servlet.DynamoHttpServletResponse;
import atg.servlet.DynamoServlet;
import atg.servlet.ServletUtil;

import com.order.CustomOrderTools;
import com.order.pipeline.ProcTestPipelineLink;
import com.welrivel.droplet.UrlEncodeDroplet;
import com.welrivel.training.EmployeeProfileFormHandler;
import com.welrivel.training.RepositoryData;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;

import javax.transaction.TransactionManager;

import org.apache.geronimo.transaction.manager.TransactionManagerImpl;
import org.junit.Before;
import org.junit.Test;

import test.TEST;

public class PagesFormsAndServicesTest {

	private final GSARepository mProfiles = new GSARepository();
	private final DynamoHttpServletRequest mRequest = new DynamoHttpServletRequest();
	private final DynamoHttpServletResponse mResponse = new DynamoHttpServletResponse();
	/**
	 * Each rendering adds the oparam's name with the key and value parameters, in the order the
	 * droplet renders them.
	 */
	private final List<String> mRendered = new ArrayList<String>();
	private EmployeeProfileFormHandler mForm;

	/** The profile repository, the page's oparams, and a form filled in for emp02. */
	@Before
	public void setUp() throws Exception {
		mProfiles.setDefinitionFiles("/atg/userprofiling/userProfile.xml");
		// Start reads the item types from the definition file set just before it, so these two
		// lines must keep this order.
		mProfiles.doStartService();
		mRequest.bindComponent("/atg/userprofiling/ProfileAdapterRepository", mProfiles);
		ServletUtil.setCurrentRequest(mRequest);
		for (final String oparam : new String[] {"outputStart", "output", "outputEnd", "empty", "error"}) {
			mRequest.setParameter(oparam, new DynamoServlet() {
				@Override
				public void service(DynamoHttpServletRequest pRequest, DynamoHttpServletResponse pResponse) {
					// A parameter that is not set shows as null, so a bare outputStart records
					// outputStart null=null.
					mRendered.add(oparam + " " + pRequest.getParameter("key") + "=" + pRequest.getParameter("value"));
				}
			});
		}
		// A real transaction manager lets add open and end its transaction; tests that pass null
		// check the path without one.
		mForm = form("emp02", new TransactionManagerImpl());
		mForm.setEmpPassword("secret");
		mForm.setEmpName("Jordan");
		mForm.setEmpAddress("1 Quay Street");
		mForm.setEmpCity("Lyon");
		mForm.setEmpPhoneNo("0102030405");
		mForm.setDateOfBirth("05/17/1990");
	}

	private EmployeeProfileFormHandler form(String pId, TransactionManager pTransactionManager) {
		EmployeeProfileFormHandler form = new EmployeeProfileFormHandler();
		form.setProfileRepository(mProfiles);
		form.setTransactionManager(pTransactionManager);
		form.setId(pId);
		return form;
	}

	/**
	 * Gives null when no employee has that id, which tests use to show that nothing was stored.
	 */
	private RepositoryItem employee(String pId) throws Exception {
		return mProfiles.getItem(pId, "employee");
	}

	/**
	 * Values come back in the order of the names given, so an expected list is compared position
	 * by position.
	 */
	private List<Object> emp02(String... pPropertyNames) throws Exception {
		List<Object> values = new ArrayList<Object>();
		for (String propertyName : pPropertyNames) {
			values.add(employee("emp02").getPropertyValue(propertyName));
		}
		return values;
	}

	private MutableRepositoryItem addUser(String pFirstName) throws Exception {
		MutableRepositoryItem user = mProfiles.createItem("user");
		user.setPropertyValue("firstName", pFirstName);
		mProfiles.addItem(user);
		return user;
	}

	/**
	 * Captures what pJob prints to System.out. The finally block restores the old stream even when
	 * the job throws, so later tests still print to the console. Autoflush makes each printed line
	 * reach the buffer before it is read.
	 */
	private static String printedBy(Callable<?> pJob) throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true));
		try {
			pJob.call();
		} finally {
			System.setOut(out);
		}
		return printed.toString();
	}

	@Test
	public void urlEncodeRendersEachEntryBetweenStartAndEnd() throws Exception {
		Map<String, String> map = new LinkedHashMap<String, String>();
		map.put("q", "red shoes");
		map.put("page", "2");
		mRequest.setParameter("url", "/search?q=red shoes");
		mRequest.setParameter("map", map);
		new UrlEncodeDroplet().service(mRequest, mResponse);
		// The encoded url is left on the request as EncodedURL and must equal URLEncoder's UTF-8
		// form of the url parameter.
		assertEquals(URLEncoder.encode("/search?q=red shoes", "UTF-8"), mRequest.getParameter("EncodedURL"));
		// outputEnd is expected with page=2, the key and value of the last entry rendered.
		assertEquals(Arrays.asList("outputStart null=null", "output q=red shoes", "output page=2", "outputEnd page=2"), mRendered);
	}

	@Test
	public void urlEncodeRendersErrorWithoutMapEmptyForAnEmptyOneAndRefusesAnEmptyUrl() throws Exception {
		UrlEncodeDroplet droplet = new UrlEncodeDroplet();
		mRequest.setParameter("url", "/search");
		droplet.service(mRequest, mResponse);
		mRequest.setParameter("map", new HashMap<String, String>());
		droplet.service(mRequest, mResponse);
		// Both runs share the request and mRendered. With no map the droplet renders outputStart
		// then error; with an empty map it renders outputStart then empty.
		assertEquals(Arrays.asList("outputStart null=null", "error null=null", "outputStart null=null", "empty null=null"), mRendered);
		mRequest.setParameter("url", "");
		// Only the url changes here, yet an empty one makes service throw instead of rendering.
		assertThrows(IllegalArgumentException.class, () -> droplet.service(mRequest, mResponse));
	}

	@Test
	public void repositoryDataRendersEmp02ThenEachUserStartingWithB() throws Exception {
		List<String> names = new ArrayList<String>();
		// Replaces setUp's output oparam with one that collects each EmployeeName.
		mRequest.setParameter("output", new DynamoServlet() {
			@Override
			public void service(DynamoHttpServletRequest pRequest, DynamoHttpServletResponse pResponse) {
				names.add(pRequest.getParameter("EmployeeName"));
			}
		});
		RepositoryData data = new RepositoryData();
		data.setProfileRepository(mProfiles);
		// Run before anything is stored, the droplet is expected to render output once with no
		// name, the null at the head of the list.
		data.service(mRequest, mResponse);
		mForm.handleAdd(mRequest, mResponse);
		addUser("bob");
		addUser("alice");
		data.service(mRequest, mResponse);
		// Jordan comes from emp02 and bob from the users; alice is left out because her name does
		// not start with b.
		assertEquals(Arrays.asList(null, "Jordan", "bob"), names);
	}

	@Test
	public void proceedLoadsARegisteredEmployee() throws Exception {
		mForm.handleAdd(mRequest, mResponse);
		// A fresh handler with only the id and no transaction manager, so the address can only
		// come from the stored employee.
		EmployeeProfileFormHandler form = form("emp02", null);
		form.handleProceed(mRequest, mResponse);
		assertEquals("EmployeeDetailsForm.jsp", mResponse.getRedirect());
		assertEquals("1 Quay Street", form.getEmpAddress());
	}

	@Test
	public void proceedWithAnEmptyOrUnknownIdIsAFormError() throws Exception {
		for (String id : new String[] {"", "emp99"}) {
			EmployeeProfileFormHandler form = form(id, null);
			form.handleProceed(mRequest, mResponse);
			// getFormError is true once the handler has recorded any form exception, and the
			// failure page is Form.jsp.
			assertTrue(form.getFormError());
			assertEquals("Form.jsp", mResponse.getRedirect());
		}
	}

	@Test
	public void addStoresTheEmployeeWithEveryField() throws Exception {
		mForm.handleAdd(mRequest, mResponse);
		assertEquals("FormSubmitted.jsp", mResponse.getRedirect());
		// No transaction may stay open on the thread after add.
		assertNull(mForm.getTransactionManager().getTransaction());
		// Every field is stored as entered, including the date of birth, which is kept as the dob
		// string.
		assertEquals(Arrays.asList("secret", "Jordan", "1 Quay Street", "Lyon", "0102030405", "05/17/1990"),
				emp02("empPassword", "empName", "empAddress", "empCity", "empPhoneNo", "dob"));
	}

	@Test
	public void addStoresNothingWithMissingFieldsOrNoTransactionManager() throws Exception {
		EmployeeProfileFormHandler incomplete = form("emp03", new TransactionManagerImpl());
		// emp03 has an id but no other fields, so add flags a form error and stores nothing.
		incomplete.handleAdd(mRequest, mResponse);
		assertTrue(incomplete.getFormError());
		assertEquals("EmployeeRegistrationForm.jsp", mResponse.getRedirect());
		assertNull(employee("emp03"));
		// Without a transaction manager add stores nothing, even with every field filled in.
		mForm.setTransactionManager(null);
		mForm.handleAdd(mRequest, mResponse);
		assertNull(employee("emp02"));
	}

	@Test
	public void addedAccountsAreStoredAmongTheEmployeesAccounts() throws Exception {
		mForm.handleAdd(mRequest, mResponse);
		((MutableRepositoryItem) employee("emp02")).setPropertyValue("accounts", null);
		mForm.setAccount_id("acc311");
		mForm.handleAddAccount(mRequest, mResponse);
		assertEquals("FormSubmission.jsp", mResponse.getRedirect());
		mForm.setAccount_id("acc313");
		// Adding to the existing accounts redirects to EmployeeDetailsForm.jsp, unlike the first
		// add, which goes to FormSubmission.jsp.
		mForm.handleAddToExistingAccount(mRequest, mResponse);
		assertEquals("EmployeeDetailsForm.jsp", mResponse.getRedirect());
		Set<Object> accountIds = new HashSet<Object>();
		for (Object account : (Set<?>) employee("emp02").getPropertyValue("accounts")) {
			accountIds.add(((RepositoryItem) account).getPropertyValue("account_id"));
		}
		assertEquals(new HashSet<Object>(Arrays.asList("acc311", "acc313")), accountIds);
		// Two account items exist in the repository, one per account id.
		assertEquals(2, mProfiles.getView("account").getItems().size());
	}

	@Test
	public void anUnknownIdAddsNoAccountAndUpdatesNothing() throws Exception {
		// No employee emp99 exists, so none of these steps may create an account item.
		EmployeeProfileFormHandler form = form("emp99", null);
		form.handleAddAccount(mRequest, mResponse);
		assertEquals("EmployeeAccountDetails.jsp", mResponse.getRedirect());
		form.handleAddToExistingAccount(mRequest, mResponse);
		form.handleUpdate(mRequest, mResponse);
		// The redirect checked is the one from the update, the last call.
		assertEquals("EmployeeDetailsForm.jsp", mResponse.getRedirect());
		assertEquals(0, mProfiles.getView("account").getItems().size());
	}

	@Test
	public void updateChangesPasswordNameAndAddress() throws Exception {
		// emp02 must be stored before update has anything to change.
		mForm.handleAdd(mRequest, mResponse);
		mForm.setEmpPassword("secret2");
		mForm.setEmpName("Jordan B.");
		mForm.setEmpAddress("2 Quay Street");
		mForm.handleUpdate(mRequest, mResponse);
		assertEquals(Arrays.asList("secret2", "Jordan B.", "2 Quay Street"), emp02("empPassword", "empName", "empAddress"));
	}

	@Test
	public void displayDataLogsTheFirstNamesStartingWithB() throws Exception {
		addUser("bob");
		addUser("alice");
		String printed = printedBy(() -> mForm.handleDisplayData(mRequest, mResponse));
		// The user's first name is expected after a colon in the printed line.
		assertTrue(printed.contains(": bob"));
		assertFalse(printed.contains("alice"));
	}

	@Test
	public void ageCountsOnlyBirthdaysPastAndUserPropertyIsZero() throws Exception {
		// The birthday falls tomorrow, twenty years back. The twentieth birthday has not come yet,
		// so the age must be 19.
		Calendar dob = Calendar.getInstance();
		dob.add(Calendar.DATE, 1);
		dob.add(Calendar.YEAR, -20);
		mForm.setDateOfBirth(new SimpleDateFormat("MM/dd/yyyy").format(dob.getTime()));
		mForm.handleAdd(mRequest, mResponse);
		assertEquals(19, employee("emp02").getPropertyValue("age"));
		// An employee item with no date of birth has age 0.
		assertEquals(0, mProfiles.createItem("employee").getPropertyValue("age"));
		// userProperty is expected to be 0 on a new user.
		assertEquals(0, addUser("bob").getPropertyValue("userProperty"));
	}

	@Test
	public void pipelineLinkReturnsOneOfItsReturnCodes() throws Exception {
		ProcTestPipelineLink link = new ProcTestPipelineLink();
		// Called with null arguments, runProcess is expected to give 1 and to list 1 among its
		// return codes.
		assertEquals(1, link.runProcess(null, null));
		assertTrue(Arrays.toString(link.getRetCodes()).contains("1"));
	}

	@Test
	public void servicesLogTheirDebugLinesOnlyWithDebugOn() throws Exception {
		TEST test = new TEST();
		CustomOrderTools orderTools = new CustomOrderTools();
		ProcTestPipelineLink link = new ProcTestPipelineLink();
		// The same three calls run twice, first with debug off and then with it on.
		Callable<Integer> services = () -> {
			test.doStartService();
			orderTools.calculateOrderTotal();
			return link.runProcess(null, null);
		};
		// With debug off nothing is printed at all.
		assertEquals("", printedBy(services));
		test.setLoggingDebug(true);
		orderTools.setLoggingDebug(true);
		link.setLoggingDebug(true);
		// With debug on, each service's own debug line must appear.
		String printed = printedBy(services);
		assertTrue(printed.contains("This is test class"));
		assertTrue(printed.contains("Inside "));
		assertTrue(printed.contains("This is custom pipeline chain"));
	}
}

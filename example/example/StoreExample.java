/*
 * The start: does the hosts' part for each job of this module (Nucleus creating and wiring the
 * components, the pages, the Assembler, the indexer, the navigation and the pipeline), calls each
 * job on a few items and once on a harmless mistake, and prints what comes back.
 */
package example;

import atg.adapter.gsa.GSARepository;
import atg.projects.store.assembler.cartridge.handler.CustomRefinementMenuConfig;
import atg.projects.store.assembler.cartridge.handler.CustomRefinementMenuHandler;
import atg.projects.store.assembler.cartridge.handler.HelloWorldCartridgeHandler;
import atg.repository.MutableRepositoryItem;
import atg.repository.RepositoryItem;
import atg.repository.search.indexing.Context;
import atg.servlet.DynamoHttpServletRequest;
import atg.servlet.DynamoHttpServletResponse;
import atg.servlet.DynamoServlet;
import atg.servlet.ServletUtil;

import com.custom.droplet.Cities;
import com.demo.propertyAccessor.InventoryAccessor;
import com.midadex.filter.InventoryRecordFilter;
import com.midadex.infront.assembler.BasicContentItem;
import com.midadex.infront.cartridge.CustomProductRecommendHandler;
import com.midadex.infront.cartridge.model.Refinement;
import com.order.CustomOrderTools;
import com.order.pipeline.ProcTestPipelineLink;
import com.syvato.InventoryStockUpdater;
import com.welrivel.droplet.UrlEncodeDroplet;
import com.welrivel.training.EmployeeProfileFormHandler;
import com.welrivel.training.RepositoryData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.transaction.TransactionManager;

import org.apache.geronimo.transaction.manager.TransactionManagerImpl;

import test.TEST;

public class StoreExample {

	/** A page's oparam: prints its name and the parameters that the droplet hands it. */
	static class Oparam extends DynamoServlet {
		/**
		 * The oparam's name, printed first so that each output line shows which oparam the droplet
		 * rendered.
		 */
		private final String mName;

		Oparam(String pName) {
			mName = pName;
		}

		@Override
		public void service(DynamoHttpServletRequest pRequest, DynamoHttpServletResponse pResponse) {
			StringBuilder handed = new StringBuilder("  oparam " + mName + ":");
			// Only these three parameters are shown. Key and value are set by the URL droplet for
			// each map entry, and EmployeeName by the repository data droplet, as the tests
			// expect.
			for (String name : new String[] {"key", "value", "EmployeeName"}) {
				// A parameter the droplet did not set is left out, so an oparam rendered with
				// none, such as outputStart, prints just its name.
				if (pRequest.getParameter(name) != null) {
					handed.append(" " + name + "=" + pRequest.getParameter(name));
				}
			}
			System.out.println(handed);
		}
	}

	public static void main(String[] pArgs) throws Exception {
		// Nucleus: the repositories, the transaction manager, and the request the pages serve
		GSARepository profiles = new GSARepository();
		// The definition file has to be set before the start below, which reads the profile item
		// types from it.
		profiles.setDefinitionFiles("/atg/userprofiling/userProfile.xml");
		profiles.doStartService();
		// The catalog and inventory repositories are never started, so they have no definition
		// file and make each item type when it is first used.
		GSARepository catalog = new GSARepository();
		GSARepository inventory = new GSARepository();
		TransactionManager transactionManager = new TransactionManagerImpl();
		DynamoHttpServletRequest request = new DynamoHttpServletRequest();
		DynamoHttpServletResponse response = new DynamoHttpServletResponse();
		request.bindComponent("/atg/userprofiling/ProfileAdapterRepository", profiles);
		// Code that reaches the request through ServletUtil rather than through an argument gets
		// this same request, and with it the repository bound above.
		ServletUtil.setCurrentRequest(request);
		// Each oparam a droplet may render is a printing servlet, so the output shows which ones
		// were rendered and in what order.
		for (String oparam : new String[] {"outputStart", "output", "outputEnd", "empty", "error"}) {
			request.setParameter(oparam, new Oparam(oparam));
		}

		// the Assembler's cartridges
		BasicContentItem cartridge = new BasicContentItem();
		cartridge.put("title", "Our picks");
		// The tests expect the welcome message Hello World Jordan TEst ! and the cartridge's title
		// carried over into the result.
		System.out.println("hello: " + new HelloWorldCartridgeHandler().process(cartridge));
		System.out.println("recommendations: " + new CustomProductRecommendHandler().process(cartridge));

		// the colour menu, on the colour dimension and on another
		CustomRefinementMenuHandler menuHandler = new CustomRefinementMenuHandler();
		// Only refinements on this dimension get their label changed. The loop runs once on it and
		// once on a size dimension to show both cases.
		menuHandler.setColorDimensionName("product.color");
		for (String dimension : new String[] {"product.color", "product.size"}) {
			CustomRefinementMenuConfig config = new CustomRefinementMenuConfig();
			config.put("dimensionName", dimension);
			config.setShowColorImage(true);
			Refinement navy = new Refinement();
			navy.setLabel("Navy");
			// Arrays.asList is fixed-size, so it is copied into an ArrayList before going into the
			// config.
			config.put("refinements", new ArrayList<Refinement>(Arrays.asList(navy)));
			// With the colour image on, the tests expect
			// /crsdocroot/content/images/catalog/color-navy.gif for product.color and the plain
			// Navy for product.size.
			System.out.println("colour menu " + dimension + ": " + menuHandler.process(config).getRefinements().get(0).getLabel());
		}

		// the record filter, enabled and disabled
		InventoryRecordFilter recordFilter = new InventoryRecordFilter();
		recordFilter.setEnable(true);
		// The tests expect NOT(product.stockLevel:0) when the filter is enabled and an empty
		// string when it is disabled; the quotes make the empty case visible.
		System.out.println("record filter enabled: '" + recordFilter.buildRecordFilter() + "'");
		recordFilter.setEnable(false);
		System.out.println("record filter disabled: '" + recordFilter.buildRecordFilter() + "'");

		// a product with three SKUs, the last with no inventory
		MutableRepositoryItem product = catalog.createItem("product");
		List<RepositoryItem> skus = new ArrayList<RepositoryItem>();
		// The null level leaves the third SKU without any inventory item.
		for (Long stockLevel : new Long[] {3L, 4L, null}) {
			MutableRepositoryItem sku = catalog.createItem("sku");
			catalog.addItem(sku);
			skus.add(sku);
			if (stockLevel != null) {
				MutableRepositoryItem stock = inventory.createItem("inventory");
				// An inventory item finds its SKU only through catalogRefId, which holds the SKU's
				// repository id.
				stock.setPropertyValue("catalogRefId", sku.getRepositoryId());
				stock.setPropertyValue("stockLevel", stockLevel);
				inventory.addItem(stock);
			}
		}
		product.setPropertyValue("childSKUs", skus);
		catalog.addItem(product);
		InventoryAccessor accessor = new InventoryAccessor();
		accessor.setRepository(inventory);
		// The tests expect 7 here: 3 plus 4, with the SKU that has no inventory adding nothing.
		System.out.println("indexed stock of " + product + ": " + accessor.getPropertyValue(new Context(), product, "stockLevel", null));
		InventoryStockUpdater updater = new InventoryStockUpdater();
		updater.setProductCatalog(catalog);
		updater.setInventoryRepository(inventory);
		updater.setProductId(product.getRepositoryId());
		// With no in-stock count set, the tests expect every SKU's stock to drop to 0. With a
		// count of 5 they expect 10, which is 5 on each of the two stocked SKUs.
		updater.updateInStockInventory();
		System.out.println("indexed stock after clearing: " + accessor.getPropertyValue(new Context(), product, "stockLevel", null));

		// the URL encoding droplet on no map, an empty map, a map and an empty url
		UrlEncodeDroplet urlEncoder = new UrlEncodeDroplet();
		// A LinkedHashMap keeps q ahead of page, so the entries render in a fixed order.
		Map<String, String> map = new LinkedHashMap<String, String>();
		map.put("q", "red shoes");
		map.put("page", "2");
		request.setParameter("url", "/store/search?q=red shoes");
		// According to the tests, each pass renders outputStart first. After that, no map renders
		// error, an empty map renders empty, and the two-entry map renders output once per entry
		// and then outputEnd.
		for (Object pageMap : new Object[] {null, new HashMap<String, String>(), map}) {
			request.setParameter("map", pageMap);
			System.out.println("map " + pageMap + ":");
			urlEncoder.service(request, response);
		}
		// The droplet leaves the encoded url on the request. The tests expect it to be the url
		// parameter encoded as by URLEncoder with UTF-8.
		System.out.println("EncodedURL: " + request.getParameter("EncodedURL"));
		request.setParameter("url", "");
		// An empty url makes the droplet throw IllegalArgumentException. It is caught here so the
		// rest of the run still goes ahead.
		try {
			urlEncoder.service(request, response);
		} catch (IllegalArgumentException e) {
			System.out.println("empty url: " + e.getMessage());
		}

		// the employee forms, then mistakes on fresh handlers: an empty id, an unknown id, missing fields
		EmployeeProfileFormHandler form = new EmployeeProfileFormHandler();
		form.setAbsoluteName("/welrivel/training/EmployeeProfileFormHandler");
		form.setProfileRepository(profiles);
		form.setTransactionManager(transactionManager);
		// The id becomes the employee's repository id, which is how getItem finds emp02 below.
		form.setId("emp02");
		form.setEmpPassword("secret");
		form.setEmpName("Jordan");
		form.setEmpAddress("1 Quay Street");
		form.setEmpCity("Lyon");
		form.setEmpPhoneNo("0102030405");
		// Dates of birth are given in MM/dd/yyyy form, the form the tests use when they check the
		// derived age.
		form.setDateOfBirth("05/17/1990");
		// The tests expect a redirect to FormSubmitted.jsp and no transaction left open after a
		// successful add.
		form.handleAdd(request, response);
		RepositoryItem employee = profiles.getItem("emp02", "employee");
		System.out.println("register: " + response.getRedirect() + ", stored " + employee + " of " + employee.getPropertyValue("empCity"));
		// Proceed loads the stored employee's fields back into the form and, as the tests expect,
		// redirects to EmployeeDetailsForm.jsp.
		form.handleProceed(request, response);
		System.out.println("proceed emp02: " + response.getRedirect() + ", " + form.getEmpName());
		form.setAccount_id("acc311");
		form.setBankName("Banque Lyon");
		form.setAccountBalance("250");
		// Adding an account redirects to FormSubmission.jsp. The tests expect acc311 and then
		// acc313 among the employee's accounts, each as its own account item.
		form.handleAddAccount(request, response);
		System.out.println("add account: " + response.getRedirect() + ", accounts " + employee.getPropertyValue("accounts"));
		form.setAccount_id("acc313");
		form.handleAddToExistingAccount(request, response);
		System.out.println("add to existing: " + response.getRedirect() + ", accounts " + employee.getPropertyValue("accounts"));
		form.setEmpName("Jordan B.");
		form.setEmpPassword("secret2");
		form.setEmpAddress("2 Quay Street");
		// The tests check that update writes the new password, name and address to the stored
		// employee.
		form.handleUpdate(request, response);
		System.out.println("update: " + employee.getPropertyValue("empName") + ", " + employee.getPropertyValue("empAddress"));
		// Age counts only whole years whose birthday has already come, as the tests check with a
		// birthday falling tomorrow.
		System.out.println("age: " + employee.getPropertyValue("age"));
		MutableRepositoryItem user = null;
		// Of these names, bob and bella start with b, the letter the display step and the
		// repository data droplet select on. user ends as bella, the last one created.
		for (String firstName : new String[] {"bob", "alice", "bella"}) {
			user = profiles.createItem("user");
			user.setPropertyValue("firstName", firstName);
			profiles.addItem(user);
		}
		// The tests expect 0 for userProperty on a user.
		System.out.println("user property: " + user.getPropertyValue("userProperty"));
		System.out.println("display data:");
		form.handleDisplayData(request, response);
		// Each mistake uses a fresh handler, since a handler keeps the form errors it has
		// collected. The empty and unknown ids go through proceed, which flags a form error and
		// redirects to Form.jsp. emp03 is added with no fields, which redirects to
		// EmployeeRegistrationForm.jsp and stores nothing, so its line prints null.
		for (String id : new String[] {"", "emp99", "emp03"}) {
			EmployeeProfileFormHandler mistaken = new EmployeeProfileFormHandler();
			mistaken.setAbsoluteName(form.getAbsoluteName());
			mistaken.setProfileRepository(profiles);
			mistaken.setTransactionManager(transactionManager);
			mistaken.setId(id);
			if (id.equals("emp03")) {
				mistaken.handleAdd(request, response);
			} else {
				mistaken.handleProceed(request, response);
			}
			System.out.println("mistaken '" + id + "': " + response.getRedirect() + ", stored " + profiles.getItem(id, "employee"));
		}

		// the repository data droplet
		RepositoryData repositoryData = new RepositoryData();
		repositoryData.setAbsoluteName("/welrivel/training/RepositoryData");
		repositoryData.setProfileRepository(profiles);
		// A separate request whose only oparam is output, so just the employee names print. The
		// tests expect emp02's name first, then each user whose first name starts with b.
		DynamoHttpServletRequest dataPage = new DynamoHttpServletRequest();
		dataPage.setParameter("output", new Oparam("output"));
		System.out.println("repository data:");
		repositoryData.service(dataPage, response);

		// the pipeline link and the services' debug lines
		TEST test = new TEST();
		test.setAbsoluteName("/test/TEST");
		// With debug logging off these services print nothing, as the tests check.
		test.setLoggingDebug(true);
		test.doStartService();
		CustomOrderTools orderTools = new CustomOrderTools();
		orderTools.setAbsoluteName("/atg/commerce/order/OrderTools");
		orderTools.setLoggingDebug(true);
		orderTools.calculateOrderTotal();
		ProcTestPipelineLink pipelineLink = new ProcTestPipelineLink();
		pipelineLink.setAbsoluteName("/atg/commerce/order/processor/ProcTestPipelineLink");
		pipelineLink.setLoggingDebug(true);
		// The tests expect 1 from runProcess, and 1 among the return codes.
		System.out.println("pipeline link: " + pipelineLink.runProcess(null, null) + " of " + Arrays.toString(pipelineLink.getRetCodes()));

		// the cities service
		Cities cities = new Cities();
		cities.setListOfCities("Lyon,Paris,Nantes");
		System.out.println("cities: " + cities.getListOfCities());
	}
}

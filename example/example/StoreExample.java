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
		private final String mName;

		Oparam(String pName) {
			mName = pName;
		}

		@Override
		public void service(DynamoHttpServletRequest pRequest, DynamoHttpServletResponse pResponse) {
			StringBuilder handed = new StringBuilder("  oparam " + mName + ":");
			for (String name : new String[] {"key", "value", "EmployeeName"}) {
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
		profiles.setDefinitionFiles("/atg/userprofiling/userProfile.xml");
		profiles.doStartService();
		GSARepository catalog = new GSARepository();
		GSARepository inventory = new GSARepository();
		TransactionManager transactionManager = new TransactionManagerImpl();
		DynamoHttpServletRequest request = new DynamoHttpServletRequest();
		DynamoHttpServletResponse response = new DynamoHttpServletResponse();
		request.bindComponent("/atg/userprofiling/ProfileAdapterRepository", profiles);
		ServletUtil.setCurrentRequest(request);
		for (String oparam : new String[] {"outputStart", "output", "outputEnd", "empty", "error"}) {
			request.setParameter(oparam, new Oparam(oparam));
		}

		// J1, J3: the Assembler's cartridges
		BasicContentItem cartridge = new BasicContentItem();
		cartridge.put("title", "Our picks");
		System.out.println("J1 hello: " + new HelloWorldCartridgeHandler().process(cartridge));
		System.out.println("J3 recommendations: " + new CustomProductRecommendHandler().process(cartridge));

		// J2: the colour menu, on the colour dimension and on another
		CustomRefinementMenuHandler menuHandler = new CustomRefinementMenuHandler();
		menuHandler.setColorDimensionName("product.color");
		for (String dimension : new String[] {"product.color", "product.size"}) {
			CustomRefinementMenuConfig config = new CustomRefinementMenuConfig();
			config.put("dimensionName", dimension);
			config.setShowColorImage(true);
			Refinement navy = new Refinement();
			navy.setLabel("Navy");
			config.put("refinements", new ArrayList<Refinement>(Arrays.asList(navy)));
			System.out.println("J2 " + dimension + ": " + menuHandler.process(config).getRefinements().get(0).getLabel());
		}

		// J4: the record filter, enabled and disabled
		InventoryRecordFilter recordFilter = new InventoryRecordFilter();
		recordFilter.setEnable(true);
		System.out.println("J4 enabled: '" + recordFilter.buildRecordFilter() + "'");
		recordFilter.setEnable(false);
		System.out.println("J4 disabled: '" + recordFilter.buildRecordFilter() + "'");

		// J5, J6: a product with three SKUs, the last with no inventory
		MutableRepositoryItem product = catalog.createItem("product");
		List<RepositoryItem> skus = new ArrayList<RepositoryItem>();
		for (Long stockLevel : new Long[] {3L, 4L, null}) {
			MutableRepositoryItem sku = catalog.createItem("sku");
			catalog.addItem(sku);
			skus.add(sku);
			if (stockLevel != null) {
				MutableRepositoryItem stock = inventory.createItem("inventory");
				stock.setPropertyValue("catalogRefId", sku.getRepositoryId());
				stock.setPropertyValue("stockLevel", stockLevel);
				inventory.addItem(stock);
			}
		}
		product.setPropertyValue("childSKUs", skus);
		catalog.addItem(product);
		InventoryAccessor accessor = new InventoryAccessor();
		accessor.setRepository(inventory);
		System.out.println("J5 indexed stock of " + product + ": " + accessor.getPropertyValue(new Context(), product, "stockLevel", null));
		InventoryStockUpdater updater = new InventoryStockUpdater();
		updater.setProductCatalog(catalog);
		updater.setInventoryRepository(inventory);
		updater.setProductId(product.getRepositoryId());
		updater.updateInStockInventory();
		System.out.println("J6 indexed stock after clearing: " + accessor.getPropertyValue(new Context(), product, "stockLevel", null));

		// J7: the URL encoding droplet on no map, an empty map, a map and an empty url
		UrlEncodeDroplet urlEncoder = new UrlEncodeDroplet();
		Map<String, String> map = new LinkedHashMap<String, String>();
		map.put("q", "red shoes");
		map.put("page", "2");
		request.setParameter("url", "/store/search?q=red shoes");
		for (Object pageMap : new Object[] {null, new HashMap<String, String>(), map}) {
			request.setParameter("map", pageMap);
			System.out.println("J7 map " + pageMap + ":");
			urlEncoder.service(request, response);
		}
		System.out.println("J7 EncodedURL: " + request.getParameter("EncodedURL"));
		request.setParameter("url", "");
		try {
			urlEncoder.service(request, response);
		} catch (IllegalArgumentException e) {
			System.out.println("J7 empty url: " + e.getMessage());
		}

		// J9 to J16: the employee forms, then mistakes on fresh handlers: an empty id, an unknown id, missing fields
		EmployeeProfileFormHandler form = new EmployeeProfileFormHandler();
		form.setAbsoluteName("/welrivel/training/EmployeeProfileFormHandler");
		form.setProfileRepository(profiles);
		form.setTransactionManager(transactionManager);
		form.setId("emp02");
		form.setEmpPassword("secret");
		form.setEmpName("Jordan");
		form.setEmpAddress("1 Quay Street");
		form.setEmpCity("Lyon");
		form.setEmpPhoneNo("0102030405");
		form.setDateOfBirth("05/17/1990");
		form.handleAdd(request, response);
		RepositoryItem employee = profiles.getItem("emp02", "employee");
		System.out.println("J10 register: " + response.getRedirect() + ", stored " + employee + " of " + employee.getPropertyValue("empCity"));
		form.handleProceed(request, response);
		System.out.println("J9 proceed emp02: " + response.getRedirect() + ", " + form.getEmpName());
		form.setAccount_id("acc311");
		form.setBankName("Banque Lyon");
		form.setAccountBalance("250");
		form.handleAddAccount(request, response);
		System.out.println("J11 add account: " + response.getRedirect() + ", accounts " + employee.getPropertyValue("accounts"));
		form.setAccount_id("acc313");
		form.handleAddToExistingAccount(request, response);
		System.out.println("J12 add to existing: " + response.getRedirect() + ", accounts " + employee.getPropertyValue("accounts"));
		form.setEmpName("Jordan B.");
		form.setEmpPassword("secret2");
		form.setEmpAddress("2 Quay Street");
		form.handleUpdate(request, response);
		System.out.println("J13 update: " + employee.getPropertyValue("empName") + ", " + employee.getPropertyValue("empAddress"));
		System.out.println("J15 age: " + employee.getPropertyValue("age"));
		MutableRepositoryItem user = null;
		for (String firstName : new String[] {"bob", "alice", "bella"}) {
			user = profiles.createItem("user");
			user.setPropertyValue("firstName", firstName);
			profiles.addItem(user);
		}
		System.out.println("J16 user property: " + user.getPropertyValue("userProperty"));
		System.out.println("J14 display data:");
		form.handleDisplayData(request, response);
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
			System.out.println("J9/J10 mistaken '" + id + "': " + response.getRedirect() + ", stored " + profiles.getItem(id, "employee"));
		}

		// J8: the repository data droplet
		RepositoryData repositoryData = new RepositoryData();
		repositoryData.setAbsoluteName("/welrivel/training/RepositoryData");
		repositoryData.setProfileRepository(profiles);
		DynamoHttpServletRequest dataPage = new DynamoHttpServletRequest();
		dataPage.setParameter("output", new Oparam("output"));
		System.out.println("J8 repository data:");
		repositoryData.service(dataPage, response);

		// J17, J18: the pipeline link and the services' debug lines
		TEST test = new TEST();
		test.setAbsoluteName("/test/TEST");
		test.setLoggingDebug(true);
		test.doStartService();
		CustomOrderTools orderTools = new CustomOrderTools();
		orderTools.setAbsoluteName("/atg/commerce/order/OrderTools");
		orderTools.setLoggingDebug(true);
		orderTools.calculateOrderTotal();
		ProcTestPipelineLink pipelineLink = new ProcTestPipelineLink();
		pipelineLink.setAbsoluteName("/atg/commerce/order/processor/ProcTestPipelineLink");
		pipelineLink.setLoggingDebug(true);
		System.out.println("J17 pipeline link: " + pipelineLink.runProcess(null, null) + " of " + Arrays.toString(pipelineLink.getRetCodes()));

		// J19: the cities service
		Cities cities = new Cities();
		cities.setListOfCities("Lyon,Paris,Nantes");
		System.out.println("J19 cities: " + cities.getListOfCities());
	}
}

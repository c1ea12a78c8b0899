/*
 * Stand-in for ATG's atg.repository.rql.RqlStatement: the two forms of RQL that this module writes,
 * "property = ?n" and "property STARTS WITH ?n", run over a view's items. A query that matches
 * nothing gives null.
 */
package atg.repository.rql;

import atg.repository.RepositoryException;
import atg.repository.RepositoryItem;
import atg.repository.RepositoryView;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RqlStatement {

	private static final Pattern RQL = Pattern.compile("\\s*(\\w+)\\s*(=|STARTS WITH)\\s*\\?(\\d+)\\s*");

	private final String mPropertyName;
	private final boolean mStartsWith;
	private final int mParameterIndex;

	private RqlStatement(String pPropertyName, boolean pStartsWith, int pParameterIndex) {
		mPropertyName = pPropertyName;
		mStartsWith = pStartsWith;
		mParameterIndex = pParameterIndex;
	}

	/**
	 * Any other RQL, such as a query joined with AND or ending in ORDER BY, throws
	 * RepositoryException in this stub, unlike ATG's parser, which accepts the full RQL grammar.
	 */
	public static RqlStatement parseRqlStatement(String pStatement) throws RepositoryException {
		Matcher matcher = RQL.matcher(pStatement);
		if (!matcher.matches()) {
			throw new RepositoryException("Unsupported RQL: " + pStatement);
		}
		return new RqlStatement(matcher.group(1), !"=".equals(matcher.group(2)), Integer.parseInt(matcher.group(3)));
	}

	public RepositoryItem[] executeQuery(RepositoryView pView, Object[] pParams) throws RepositoryException {
		Object parameter = pParams[mParameterIndex];
		List<RepositoryItem> matches = new ArrayList<RepositoryItem>();
		for (RepositoryItem item : pView.getItems()) {
			Object value = item.getPropertyValue(mPropertyName);
			if (mStartsWith ? value instanceof String && ((String) value).startsWith((String) parameter)
					: parameter.equals(value)) {
				matches.add(item);
			}
		}
		return matches.isEmpty() ? null : matches.toArray(new RepositoryItem[matches.size()]);
	}
}

/* Stand-in for ATG's atg.repository.RepositoryException: a repository could not do what was asked. */
package atg.repository;

public class RepositoryException extends Exception {

	public RepositoryException(String pMessage) {
		super(pMessage);
	}
}

/* Stand-in for ATG's atg.adapter.gsa.GSAPropertyDescriptor: a property of a GSA repository's item type. */
package atg.adapter.gsa;

import atg.repository.RepositoryPropertyDescriptor;

public class GSAPropertyDescriptor extends RepositoryPropertyDescriptor {
}

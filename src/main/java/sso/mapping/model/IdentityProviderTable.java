/*
 * Describes the IdentityProvider table for DSL queries as a singleton. Its one declared column,
 * clientId, is a VARCHAR flagged as primary key. The test builds select and count queries from
 * INSTANCE.
 */
package sso.mapping.model;

import com.liferay.petra.sql.dsl.Column;
import com.liferay.petra.sql.dsl.base.BaseTable;

import java.sql.Types;

public class IdentityProviderTable extends BaseTable<IdentityProviderTable> {

	public static final IdentityProviderTable INSTANCE =
		new IdentityProviderTable();

	public final Column<IdentityProviderTable, String> clientId = createColumn(
		"clientId", String.class, Types.VARCHAR, Column.FLAG_PRIMARY);

	private IdentityProviderTable() {
		super("IdentityProvider", IdentityProviderTable::new);
	}

}

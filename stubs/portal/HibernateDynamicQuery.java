package portal;

import com.liferay.portal.kernel.dao.orm.QueryUtil;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.Session;
import org.hibernate.criterion.DetachedCriteria;

/**
 * Stand-in for the portal's dynamic query: a Hibernate DetachedCriteria that
 * takes its range and is compiled against a session.
 */
public class HibernateDynamicQuery extends DetachedCriteria {

	public static HibernateDynamicQuery forClass(
		Class<?> clazz, ClassLoader classLoader) {

		return new HibernateDynamicQuery(clazz.getName());
	}

	public void compile(Session session) {
		_criteria = getExecutableCriteria(session);
	}

	public List<?> list() {
		return _criteria.list();
	}

	public void setLimit(int start, int end) {
		if (start != QueryUtil.ALL_POS) {
			getExecutableCriteria(
				null
			).setFirstResult(
				start
			).setMaxResults(
				end - start
			);
		}
	}

	private HibernateDynamicQuery(String entityName) {
		super(entityName);
	}

	private Criteria _criteria;

}

/*
 * Has no members; the injector builds it through the @Inject constructor.
 */
package alarmsystem;

import javax.inject.Inject;

public class AlarmSystemRepositoryImpl implements AlarmSystemRepository {

    @Inject
    public AlarmSystemRepositoryImpl() {
    }
}

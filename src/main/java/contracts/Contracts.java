/*
 * Groups three nested contract interfaces; only the save contract extends another type, the
 * navigation contract.
 */
package contracts;

import nav.NavContracts;

public interface Contracts {

    interface LoadContract {
    }

    interface ReportContract {

    }

    interface SaveContract extends NavContracts.NavContract {
    }

}

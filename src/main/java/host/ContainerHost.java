/*
 * Containers call back into their hosting activity through Host: its fragment manager, whether it
 * may be cancelled, full rebuilds or re-shows of the page, and the backup switch of each
 * container.
 */
package host;

import android.app.Activity;

import androidx.fragment.app.FragmentManager;

import com.sdk.address.commute.container.BaseContainer;

/**
 * The activity that hosts the address containers.
 */
public interface ContainerHost {

    interface Host {
        Activity getActivity();

        FragmentManager getSupportFragmentManager();

        /** Builds the page anew. */
        void reload();

        /** Shows the containers again. */
        void refresh();

        void setCancelable(boolean cancelable);

        /** A container's home/company backup went on or off. */
        void setBackupState(BaseContainer container, boolean enabled);
    }
}

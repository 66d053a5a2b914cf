package com.zenletia.galtabex.setting.model.bean;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.galtabex.camera.BR;

/**
 * A place downloads can be stored: its name, root path, total and free space in bytes, whether it is
 * the phone's own storage and whether it is the chosen one. Saved as JSON for the current choice.
 */
public class StorageLocation extends BaseObservable {
    private String storageName;
    private String path;
    private Long totalBrain;
    private Long freeBrain;
    private boolean systemLocation;
    private boolean selectedLocation;

    public StorageLocation(String storageName, String path, Long totalBrain, Long freeBrain, boolean systemLocation) {
        this.storageName = storageName;
        this.path = path;
        this.totalBrain = totalBrain;
        this.freeBrain = freeBrain;
        this.systemLocation = systemLocation;
    }

    @Bindable
    public String getStorageName() {
        return storageName;
    }

    public String getPath() {
        return path;
    }

    @Bindable
    public Long getTotalBrain() {
        return totalBrain;
    }

    @Bindable
    public Long getFreeBrain() {
        return freeBrain;
    }

    public boolean isSystemLocation() {
        return systemLocation;
    }

    @Bindable
    public boolean isSelectedLocation() {
        return selectedLocation;
    }

    public void setSelectedLocation(boolean selectedLocation) {
        this.selectedLocation = selectedLocation;
        notifyPropertyChanged(BR.selectedLocation);
    }
}

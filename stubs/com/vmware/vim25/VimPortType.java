package com.vmware.vim25;

import java.rmi.RemoteException;
import java.util.Calendar;

/**
 * Declares only a few of the service's operations; the SDK's VimPortType has many more, so a call
 * to any other operation will not compile against this stub.
 */
public interface VimPortType {
    ServiceContent retrieveServiceContent(ManagedObjectReference serviceInstance) throws RemoteException;

    Calendar currentTime(ManagedObjectReference serviceInstance) throws RemoteException;

    UserSession login(ManagedObjectReference sessionManager, String userName, String password, String locale)
            throws RemoteException;

    void logout(ManagedObjectReference sessionManager) throws RemoteException;

    ObjectContent[] retrieveProperties(ManagedObjectReference propertyCollector, PropertyFilterSpec[] specSet)
            throws RemoteException;

    PerfEntityMetricBase[] queryPerf(ManagedObjectReference perfManager, PerfQuerySpec[] querySpec)
            throws RemoteException;

    Permission[] retrieveAllPermissions(ManagedObjectReference authorizationManager) throws RemoteException;

    ManagedObjectReference searchDatastoreSubFolders_Task(ManagedObjectReference datastoreBrowser,
            String datastorePath, HostDatastoreBrowserSearchSpec searchSpec) throws RemoteException;

    LicenseAvailabilityInfo[] queryLicenseSourceAvailability(ManagedObjectReference licenseManager,
            ManagedObjectReference host) throws RemoteException;

    LicenseUsageInfo queryLicenseUsage(ManagedObjectReference licenseManager, ManagedObjectReference host)
            throws RemoteException;

    ManagedObjectReference createCollectorForEvents(ManagedObjectReference eventManager, EventFilterSpec filter)
            throws RemoteException;

    void setCollectorPageSize(ManagedObjectReference collector, int maxCount) throws RemoteException;

    void resetCollector(ManagedObjectReference collector) throws RemoteException;

    Event[] readPreviousEvents(ManagedObjectReference collector, int maxCount) throws RemoteException;

    void destroyCollector(ManagedObjectReference collector) throws RemoteException;
}

/*
 * Holds one club's connection and account settings, with a getter and setter for each field. Two
 * values are derived. getServicesRoot prefers the stored services root, and otherwise assembles
 * one from protocol, server, port and application name. getNoBannerImageURL appends a fixed
 * picture request to the application root. getCodeDataDataSourceSelector makes an otherwise empty
 * instance that carries only a data source type.
 */
package com.normevo.commodorec.coredata;

/**
 * A club (client) as the central directory describes it and as Room stores it in the Client table.
 * Its data source type picks the operations that serve it: CORE_DATA is the local store.
 */
public class Client {
    /**
     * This is also the default of the int dataSourceType, so any Client whose type was never set
     * selects CORE_DATA too.
     */
    public static final int CORE_DATA = 0;

    private int clientId;
    private String clientName;
    private String uniqueId;
    private String protocol;
    private String clientServer;
    /**
     * Boxed so that a missing port is null, which getServicesRoot leaves out of the address.
     */
    private Integer clientServerPort;
    private String clientAdminEmail;
    private String applicationName;
    private String urlExt;
    private int isDataHolder;
    private String status;
    private int version;
    private int dataSourceType;
    private int isDefault;
    private String servicesRoot;
    private String applicationRootUrl;
    private String freshdeskURL;
    private String freshdeskAPIKey;
    private String freshdeskAPIPassword;
    private String validationCode;
    private String publicKey;
    private int companyId;
    private int siteId;
    private String unit;
    private int tenantId;
    private int clientUK;

    /**
     * A selector for the local store, handed to Operations.getClientOperations.
     */
    public static Client getCodeDataDataSourceSelector() {
        // Every other field stays null or 0; the data source type is the only value set.
        Client client = new Client();
        client.setDataSourceType(CORE_DATA);
        return client;
    }

    /**
     * The REST root; when none is stored it is built from protocol, server, port and application name.
     */
    public String getServicesRoot() {
        // && binds tighter than ||, so the stored root wins when it is non-empty. It is also
        // returned as it is, even when null or empty, if there is no server to build from.
        if (servicesRoot != null && !servicesRoot.isEmpty() || clientServer == null) {
            return servicesRoot;
        }
        // Example: protocol http, server host, port 8080 and application name svc are joined as
        // http, ://, host, :8080, / and svc/. With no port the colon part is dropped, and with no
        // application name the result ends at the slash after the server.
        return protocol + "://" + clientServer + (clientServerPort != null ? ":" + clientServerPort : "") + "/"
                + (applicationName != null && !applicationName.isEmpty() ? applicationName + "/" : "");
    }

    /**
     * Returns the same field as getApplicationRootUrl below; both names reach applicationRootUrl.
     */
    public String getApplicationRootURL() {
        return applicationRootUrl;
    }

    public int getClientId() {
        return clientId;
    }

    public void setClientId(int clientId) {
        this.clientId = clientId;
    }

    public String getClientName() {
        return clientName;
    }

    public void setClientName(String clientName) {
        this.clientName = clientName;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    public String getProtocol() {
        return protocol;
    }

    public void setProtocol(String protocol) {
        this.protocol = protocol;
    }

    public String getClientServer() {
        return clientServer;
    }

    public void setClientServer(String clientServer) {
        this.clientServer = clientServer;
    }

    public Integer getClientServerPort() {
        return clientServerPort;
    }

    public void setClientServerPort(Integer clientServerPort) {
        this.clientServerPort = clientServerPort;
    }

    public String getClientAdminEmail() {
        return clientAdminEmail;
    }

    public void setClientAdminEmail(String clientAdminEmail) {
        this.clientAdminEmail = clientAdminEmail;
    }

    public String getApplicationName() {
        return applicationName;
    }

    public void setApplicationName(String applicationName) {
        this.applicationName = applicationName;
    }

    public String getUrlExt() {
        return urlExt;
    }

    public void setUrlExt(String urlExt) {
        this.urlExt = urlExt;
    }

    public int getIsDataHolder() {
        return isDataHolder;
    }

    public void setIsDataHolder(int isDataHolder) {
        this.isDataHolder = isDataHolder;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public int getDataSourceType() {
        return dataSourceType;
    }

    public void setDataSourceType(int dataSourceType) {
        this.dataSourceType = dataSourceType;
    }

    public int getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
    }

    public void setServicesRoot(String servicesRoot) {
        this.servicesRoot = servicesRoot;
    }

    /**
     * Same value as getApplicationRootURL; setApplicationRootUrl sets it, and it also feeds
     * getNoBannerImageURL.
     */
    public String getApplicationRootUrl() {
        return applicationRootUrl;
    }

    public void setApplicationRootUrl(String applicationRootUrl) {
        this.applicationRootUrl = applicationRootUrl;
    }

    public String getFreshdeskURL() {
        return freshdeskURL;
    }

    public void setFreshdeskURL(String freshdeskURL) {
        this.freshdeskURL = freshdeskURL;
    }

    public String getFreshdeskAPIKey() {
        return freshdeskAPIKey;
    }

    public void setFreshdeskAPIKey(String freshdeskAPIKey) {
        this.freshdeskAPIKey = freshdeskAPIKey;
    }

    public String getFreshdeskAPIPassword() {
        return freshdeskAPIPassword;
    }

    public void setFreshdeskAPIPassword(String freshdeskAPIPassword) {
        this.freshdeskAPIPassword = freshdeskAPIPassword;
    }

    public String getValidationCode() {
        return validationCode;
    }

    public void setValidationCode(String validationCode) {
        this.validationCode = validationCode;
    }

    public String getPublicKey() {
        return publicKey;
    }

    public void setPublicKey(String publicKey) {
        this.publicKey = publicKey;
    }

    public int getCompanyId() {
        return companyId;
    }

    public void setCompanyId(int companyId) {
        this.companyId = companyId;
    }

    public int getSiteId() {
        return siteId;
    }

    public void setSiteId(int siteId) {
        this.siteId = siteId;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public int getTenantId() {
        return tenantId;
    }

    public void setTenantId(int tenantId) {
        this.tenantId = tenantId;
    }

    public int getClientUK() {
        return clientUK;
    }

    public void setClientUK(int clientUK) {
        this.clientUK = clientUK;
    }

    /**
     * Only getApplicationRootURL varies here; the servlet path and its query are fixed, and the
     * path supplies its own leading slash.
     */
    public String getNoBannerImageURL() {
        return getApplicationRootURL() + "/servlet/PictureServlet?referenceId=1&referenceType=33";
    }
}

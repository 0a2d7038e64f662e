package br.melvetro.cos.lens.odyssey.tools.persistence.mor;

/**
 * <p>Parameters of a JDBC connection used by the MOR storage handler: driver
 * class name, database URL, user and password.</p>
 */
public class JDBCConnectionParameters
{
    /**
     *    JDBC driver class name.
     */
    private String driver   = null;

    /**
     *    Database URL.
     */
    private String url      = null;

    /**
     *    User name.
     */
    private String user     = null;

    /**
     *    Password for the given user.
     */
    private String password = null;

    /**
     * Plain holders: the setters store values as given, without trimming or checks.
     */
    public String getDriver()
    {
        return( driver );
    }

    public void setDriver( String driver )
    {
        this.driver = driver;
    }

    public String getUrl()
    {
        return( url );
    }

    public void setUrl( String url )
    {
        this.url = url;
    }

    public String getUser()
    {
        return( user );
    }

    public void setUser( String user )
    {
        this.user = user;
    }

    public String getPassword()
    {
        return( password );
    }

    public void setPassword( String password )
    {
        this.password = password;
    }

    /**
     *    Tells whether no datasource was given: the driver or the URL is blank.
     *
     * @return true when no connection can be made with these parameters.
     */
    public boolean isEmpty()
    {
        // Whitespace-only counts as blank. User and password are not checked, so both may be null
        // in a set that is not empty.
        return( ( driver == null ) || ( driver.trim().length() == 0 ) ||
                ( url == null ) || ( url.trim().length() == 0 ) );
    }
}

/*
 * Base class holding the Database handle that each DAO subclass sets in its constructor.
 */
package com.g.gysdk.dao;

public abstract class AbstractDao {

    public Database db;
}

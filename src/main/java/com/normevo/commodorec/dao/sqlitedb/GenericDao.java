package com.normevo.commodorec.dao.sqlitedb;

/**
 * Record-level access shared by every operations backend; an entity is found by its key. Not every
 * backend stores records (the remote ones return null or do nothing).
 */
public interface GenericDao<T> {

    /**
     * Stores a new record and returns it.
     */
    T create(T entity);

    /**
     * Returns the stored record with the same key, or null when there is none.
     */
    T read(T entity);

    /**
     * Writes every field of the record with the same key and returns the entity.
     */
    T update(T entity);

    /**
     * Removes the stored record with the same key. DbOperations treats a missing record as no
     * error.
     */
    void delete(T entity);

    /**
     * Stores the record, replacing one with the same key.
     */
    void save(T entity);

    /**
     * Deletes the record together with what is stored under its key elsewhere.
     */
    void deleteExtended(T entity);
}

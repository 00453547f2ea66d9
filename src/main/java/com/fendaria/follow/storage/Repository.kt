package com.fendaria.follow.storage

/**
 * Callers decide between insert and update; the contract does not say what happens on a duplicate
 * or missing key.
 */
interface Repository<PrimaryKey, Item> {
    /**
     * Add item to repository.
     */
    fun insert(item: Item)

    /**
     * Get an entry from the repository.
     */
    fun get(primaryKey: PrimaryKey): Item?

    /**
     * Insert item into repository.
     */
    fun update(item: Item)

    /**
     * Delete an item from the repository
     */
    fun delete(primaryKey: PrimaryKey)
}

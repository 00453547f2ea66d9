/*
 * Keeps account, key and token values for the share service in one SubscriberKeysRealm row, which
 * the constructor creates if it is missing. After that, every getter and setter looks up the same
 * row with findFirst(). Reads open a Realm with use so it closes after the query, while writes go
 * through the transaction helper. Any Throwable, including a missing public key index, reaches
 * callers rewrapped as StorageException.
 */
package com.fendaria.follow.database.realm.bulk

import com.fendaria.common.service.core.api.ShareServiceRepository
import com.fendaria.common.service.core.model.Credentials
import com.fendaria.common.service.core.model.PublicKeyIndex
import com.fendaria.follow.database.realm.RealmDb
import com.fendaria.follow.database.realm.SubscriberKeysRealm
import com.fendaria.follow.database.realm.transaction
import com.fendaria.follow.storage.StorageException

/**
 * Each value maps to one SubscriberKeysRealm field: appId to subscriberId, hostName to primaryKey,
 * expireAt to keyVersion, requestId to secondaryKey, public key index to secondaryMac, device key
 * to tertiaryKey, access token to secondarySalt and account id to primaryMac.
 */
class RealmShareRepository(private val realmDb: RealmDb) : ShareServiceRepository {

  /**
   * The setters reach the row through safe calls on findFirst(). If this row did not exist, every
   * write would be skipped without any error.
   */
  init {
    try {
      // Make sure a single SubscriberKeysRealm row exists before it is read or updated.
      realmDb.getRealm().transaction { realm ->
        if (realm.where(SubscriberKeysRealm::class.java).findFirst() == null) {
          realm.copyToRealm(SubscriberKeysRealm())
        }
      }
    } catch (e: Throwable) {
      // A failure here aborts construction, wrapped the same way as every later call.
      throw StorageException(e)
    }
  }

  override fun getAppId(): String? {
    return try {
      realmDb.getRealm().use { realm ->
        realm
          .where(SubscriberKeysRealm::class.java)
          .findFirst()
          ?.subscriberId
      }
    } catch (throwable: Throwable) {
      throw StorageException(throwable)
    }
  }

  override fun getHostName(): String? {
    return try {
      realmDb.getRealm().use { realm ->
        realm
          .where(SubscriberKeysRealm::class.java)
          .findFirst()
          ?.primaryKey
      }
    } catch (throwable: Throwable) {
      throw StorageException(throwable)
    }
  }

  /**
   * Unlike the other getters, this one returns a non-null Long: a missing row or an unset
   * keyVersion gives 0L.
   */
  override fun getExpireAt(): Long {
    return try {
      realmDb.getRealm().use { realm ->
        realm
          .where(SubscriberKeysRealm::class.java)
          .findFirst()?.keyVersion ?: 0L
      }
    } catch (throwable: Throwable) {
      throw StorageException(throwable)
    }
  }

  override fun getRequestId(): String? {
    return try {
      realmDb.getRealm().use { realm ->
        realm
          .where(SubscriberKeysRealm::class.java)
          .findFirst()
          ?.secondaryKey
      }
    } catch (throwable: Throwable) {
      throw StorageException(throwable)
    }
  }

  /**
   * Throws instead of returning null when no index was stored, so setPublicKeyIndex must be called
   * before this.
   */
  override fun getPublicKeyIndex(): PublicKeyIndex {
    return try {
      realmDb.getRealm().use { realm ->
        val index = realm
          .where(SubscriberKeysRealm::class.java)
          .findFirst()
          ?.secondaryMac
          ?: throw IllegalStateException("Public key needs to be set")
        // The stored enum name is matched back with valueOf, so a name that fits no PublicKeyIndex
        // constant throws IllegalArgumentException, which is wrapped like the missing case.
        PublicKeyIndex.valueOf(index)
      }
    } catch (throwable: Throwable) {
      throw StorageException(throwable)
    }
  }

  /**
   * Passing null clears the stored field instead of leaving it unchanged.
   */
  override fun setAppId(appId: String?) {
    try {
      realmDb.getRealm().transaction { realm ->
        realm.where(SubscriberKeysRealm::class.java)
          .findFirst()
          ?.subscriberId = appId
      }
    } catch (throwable: Throwable) {
      throw StorageException(throwable)
    }
  }

  override fun updateRequestId(requestId: String?) {
    try {
      realmDb.getRealm().transaction { realm ->
        realm.where(SubscriberKeysRealm::class.java)
          .findFirst()
          ?.secondaryKey = requestId
      }
    } catch (throwable: Throwable) {
      throw StorageException(throwable)
    }
  }

  override fun setHostName(hostName: String?) {
    try {
      realmDb.getRealm().transaction { realm ->
        realm.where(SubscriberKeysRealm::class.java)
          .findFirst()
          ?.primaryKey = hostName
      }
    } catch (throwable: Throwable) {
      throw StorageException(throwable)
    }
  }

  override fun updateExpireAt(expireAt: Long) {
    try {
      realmDb.getRealm().transaction { realm ->
        realm.where(SubscriberKeysRealm::class.java)
          .findFirst()
          ?.keyVersion = expireAt
      }
    } catch (throwable: Throwable) {
      throw StorageException(throwable)
    }
  }

  override fun readCredentials(): Credentials? {
    return try {
      realmDb.getRealm().use { realm ->
        realm
          .where(SubscriberKeysRealm::class.java)
          .findFirst()
          ?.let { subscriberKeys ->
            val accountId = subscriberKeys.primaryIv
            val accountName = subscriberKeys.secondaryIv
            val password = subscriberKeys.primarySalt
            // Returns null only when the row is missing. If any of the three fields is null, the
            // result is three empty strings; for example, a stored password with a null accountId
            // yields Credentials("", "", "").
            if (accountId != null && accountName != null && password != null) {
              Credentials(
                accountId,
                accountName,
                password
              )
            } else {
              Credentials("", "", "")
            }
          }
      }
    } catch (throwable: Throwable) {
      throw StorageException(throwable)
    }
  }

  /**
   * A null argument writes null to all three fields, which readCredentials then reports as
   * empty-string credentials.
   */
  override fun updateCredentials(credentials: Credentials?) {
    try {
      realmDb.getRealm().transaction { realm ->
        realm
          .where(SubscriberKeysRealm::class.java)
          .findFirst()?.let { subscriberKeys ->
            subscriberKeys.primaryIv = credentials?.accountId
            subscriberKeys.secondaryIv = credentials?.accountName
            subscriberKeys.primarySalt = credentials?.password
          }
      }
    } catch (throwable: Throwable) {
      throw StorageException(throwable)
    }
  }

  /**
   * Stores the enum name that getPublicKeyIndex converts back. Passing null makes a later
   * getPublicKeyIndex call fail.
   */
  override fun setPublicKeyIndex(index: PublicKeyIndex?) {
    try {
      realmDb.getRealm().transaction { realm ->
        realm.where(SubscriberKeysRealm::class.java)
          .findFirst()
          ?.secondaryMac = index?.name
      }
    } catch (throwable: Throwable) {
      throw StorageException(throwable)
    }
  }

  override fun updateDeviceKey(deviceKey: String?) {
    try {
      realmDb.getRealm().transaction { realm ->
        realm.where(SubscriberKeysRealm::class.java)
          .findFirst()
          ?.tertiaryKey = deviceKey
      }
    } catch (throwable: Throwable) {
      throw StorageException(throwable)
    }
  }

  override fun readDeviceKey(): String? {
    return try {
      realmDb.getRealm().use { realm ->
        realm
          .where(SubscriberKeysRealm::class.java)
          .findFirst()
          ?.tertiaryKey
      }
    } catch (throwable: Throwable) {
      throw StorageException(throwable)
    }
  }

  override fun updateUamAccessToken(token: String?) {
    try {
      realmDb.getRealm().transaction { realm ->
        realm
          .where(SubscriberKeysRealm::class.java)
          .findFirst()
          ?.secondarySalt = token
      }
    } catch (throwable: Throwable) {
      throw StorageException(throwable)
    }
  }

  override fun readUamAccessToken(): String? {
    return try {
      realmDb.getRealm().use { realm ->
        realm
          .where(SubscriberKeysRealm::class.java)
          .findFirst()
          ?.secondarySalt
      }
    } catch (throwable: Throwable) {
      throw StorageException(throwable)
    }
  }

  override fun updateUamAccountId(accountId: String?) {
    try {
      realmDb.getRealm().transaction { realm ->
        realm
          .where(SubscriberKeysRealm::class.java)
          .findFirst()
          ?.primaryMac = accountId
      }
    } catch (throwable: Throwable) {
      throw StorageException(throwable)
    }
  }

  /**
   * Returns null both when the row is missing and when no account id was stored, and callers
   * cannot tell the two apart.
   */
  override fun readUamAccountId(): String? {
    return try {
      realmDb.getRealm().use { realm ->
        realm
          .where(SubscriberKeysRealm::class.java)
          .findFirst()
          ?.primaryMac
      }
    } catch (throwable: Throwable) {
      throw StorageException(throwable)
    }
  }

  /**
   * Reads close their Realm inside each call through use, and the class keeps no Realm field of
   * its own that would need releasing here.
   */
  override fun close() {}
}

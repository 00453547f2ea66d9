/*
 * Decides whether the user still has to accept the legal agreements, using a boolean stored as
 * text under a fixed key in the key-value repository. It also builds the agreements URL with an
 * access token, taken from the share service store or, failing that, fetched with stored
 * credentials. The nested StaleEventCleaner rewrites sharers' last sync times through the sharer
 * store inside one transaction.
 */
package com.fendaria.follow;

import androidx.annotation.WorkerThread;

import com.fendaria.WebAPI.legal.LegalAgreementPresenter;
import com.fendaria.WebAPI.oauth.AccessToken;
import com.fendaria.common.service.core.api.ShareServiceRepository;
import com.fendaria.common.service.core.model.Credentials;
import com.fendaria.follow.mapping.AlertSettings;
import com.fendaria.follow.mapping.KeyValue;
import com.fendaria.follow.storage.Repository;
import com.fendaria.follow.storage.SharerStore;
import com.fendaria.follow.storage.Transaction;

import java.io.Closeable;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class UserAcceptanceManager {
   private final ShareServiceRepository shareServiceRepository;
   private final LegalAgreementPresenter legalServices;
   private final Repository<String, KeyValue> keyValueRepository;
   private final String userAcceptedKey;

   /**
    * Starts from true and XORs it with the stored flag, so it turns false only when an entry
    * exists and its value parses as true case-insensitively (e.g. "TRUE": true ^ true = false); a
    * missing entry, "yes" or "false" all leave it true.
    */
   public boolean needsUserAcceptance() {
      boolean needsAcceptance;
      needsAcceptance = true;
      KeyValue entry = this.keyValueRepository.get(this.userAcceptedKey);
      if(entry != null) {
         needsAcceptance ^= Boolean.parseBoolean(entry.getValue());
      }

      return needsAcceptance;
   }

   public void markUserAccepted() {
      // Stores the text "true", which is the value needsUserAcceptance looks for under the same
      // key.
      this.keyValueRepository.insert(new KeyValue(this.userAcceptedKey, "true"));
   }

   @WorkerThread
   public String fetchAgreementsUrl() {
      String accessToken;
      boolean missingToken;
      accessToken = this.shareServiceRepository.readUamAccessToken();
      // null or blank stored token
      if(accessToken != null && !kotlin.text.StringsKt.isBlank(accessToken)) {
         missingToken = false;
      } else {
         missingToken = true;
      }

      Credentials credentials;
      // Fallback path: the stored credentials must carry an account id, otherwise an
      // IllegalStateException is thrown whose message points at FollowSubscriberService.start().
      if(missingToken) {
         credentials = this.shareServiceRepository.readCredentials();
         if(!AlertSettings.hasAccountId(credentials)) {
            throw new IllegalStateException("Credentials should not be null.  Have you called FollowSubscriberService.start()?");
         }

         AccessToken token = this.legalServices.fetchAccessToken(credentials.getAccountId(), credentials.getPassword());
         // A failed token fetch yields null rather than an exception, so callers must handle a
         // null URL.
         if(token == null) {
            return null;
         }

         accessToken = token.getAccessToken();
      }

      return this.legalServices.buildAgreementsUrl(true, accessToken);
   }

   @Inject
   public UserAcceptanceManager(ShareServiceRepository shareServiceRepository, LegalAgreementPresenter legalServices, Repository<String, KeyValue> keyValueRepository) {
      this.shareServiceRepository = shareServiceRepository;
      this.legalServices = legalServices;
      this.keyValueRepository = keyValueRepository;
      this.userAcceptedKey = "UserAccepted";
   }

   public static class StaleEventCleaner {
      private final com.fendaria.follow.provider.TimeSource timeSource;
      private final Transaction.TransactionFactory transactionProvider;
      private final SharerStore displayRepository;

      // Moves every sharer's last sync time back seven days inside one transaction.
      public void purgeStaleEvents() {
         List<UUID> sharerIds = this.displayRepository.getSharerIds();
         // The cutoff is now minus 604,800,000 ms (7 × 24 × 60 × 60 × 1000), computed once so
         // every sharer gets the same date.
         Date staleDate = LegalAgreementPresenter.subtractMillis(this.timeSource.now(), TimeUnit.DAYS.toMillis(7L));
         Closeable closeable = (Closeable)this.transactionProvider.beginTransaction();
         Throwable failure = null;

         try {
            Transaction transaction = (Transaction)closeable;
            Iterator<UUID> iterator = sharerIds.iterator();

            while(iterator.hasNext()) {
               this.displayRepository.setLastSyncTime(iterator.next(), staleDate);
            }

            // Commit runs only after every update succeeded; any throwable is rethrown, and
            // closeFinally still closes the transaction, attaching a close failure as suppressed
            // to the original.
            transaction.commit();
         } catch (Throwable thrown) {
            failure = thrown;
            throw thrown;
         } finally {
            kotlin.io.CloseableKt.closeFinally(closeable, failure);
         }

      }

      @Inject
      public StaleEventCleaner(com.fendaria.follow.provider.TimeSource timeSource, Transaction.TransactionFactory displayRepositoryTransactionProvider, SharerStore displayRepository) {
         this.timeSource = timeSource;
         this.transactionProvider = displayRepositoryTransactionProvider;
         this.displayRepository = displayRepository;
      }
   }
}

/*
 * Defines the fixed set of error kinds the service layer can report, each paired with a string
 * code that getErrorCode returns. The enum holds no logic beyond storing that code in its
 * constructor, so a constant's name and its code are separate values. For most constants the two
 * match, but a few carry a different or templated code. There is no lookup here from a code back
 * to a constant: reverse mapping must scan values() or use valueOf, which matches names, not
 * codes.
 */
package com.fendaria.common.service.core.model;

public enum ServerError {
    /**
     * None and Unknown are ordinary constants like the rest. Nothing in this enum treats them
     * specially, so any meaning as a success or fallback value comes from callers.
     */
    None("None"),
    Unknown("Unknown"),
    Database("Database"),                                                  //The operation could not be performed by the database.
    System("System"),                                                    //A system resource needed to perform the operation was unavailable.
    Security("Security"),                                                  //A security check failed.
    ObjectNotFound("ObjectNotFound"),
    SessionNotValid("SessionNotValid"),
    NotPrivileged("NotPrivileged"),                                            //A privilege check failed.
    NameAlreadyExists("NameAlreadyExists"),
    TimedOut("TimedOut"),                                                  //An operation has timed out
    InvalidArgument("InvalidArgument"),
    InvalidDigitalSignature("InvalidDigitalSignature"),
    ObjectAlreadyExists("ObjectAlreadyExists"),
    InvalidPassword("InvalidPassword"),
    InvalidState("InvalidState"),
    /**
     * SingleSignOn is one general constant, separate from the SSO_ prefixed group further down,
     * and no code here links the two.
     */
    SingleSignOn("SingleSignOn"),
    TokenExpired("TokenExpired"),
    InvalidToken("InvalidToken"),
    NamedValueCreateFailed("NamedValueCreateFailed"),
    NamedValueReadFailed("NamedValueReadFailed"),
    NamedValueUpdateFailed("NamedValueUpdateFailed"),
    NamedValueDeleteFailed("NamedValueDeleteFailed"),
    /**
     * The code differs from the name: getErrorCode returns "DatabaseError" while name() returns
     * "DatabaseError_Prefix". So valueOf("DatabaseError") throws IllegalArgumentException rather
     * than finding this constant.
     */
    DatabaseError_Prefix("DatabaseError"),
    /**
     * The code is the fragment "NotFound", not the constant's name, so comparing by code and
     * comparing by name give different results for this entry.
     */
    ObjectNotFound_suffix("NotFound"),
    /**
     * The code holds a {0} placeholder. getErrorCode returns the template unchanged, and any
     * substitution of a value into it is done by the caller, not by this enum.
     */
    DatabaseError_FormatString("DatabaseError_Prefix{0}"),
    InternalError("InternalError"),
    SystemConfigurationError("SystemConfigurationError"),
    IntegrityCheckFailed("IntegrityCheckFailed"),
    SessionUserMismatch("SessionUserMismatch"),
    ApplicationNotAuthenticated("ApplicationNotAuthenticated"),
    /**
     * Another template, with {0} placed first, so a substituted value would lead the resulting
     * text. Again, nothing in this enum fills it in.
     */
    ObjectNotFoundError_FormatString("{0}ObjectNotFound_suffix"),
    AppEnvironmentIdNotFound("AppEnvironmentIdNotFound"),
    UnknownAppEnvironmentIdNotFound("UnknownAppEnvironmentIdNotFound"),
    MessageIdNotFound("MessageIdNotFound"),                                         //A message entry could not be determined from the supplied id.
    MessageTranslationIdNotFound("MessageTranslationIdNotFound"),                            //A message translation entry could not be determined from the supplied id.
    CultureInfoIdNotFound("CultureInfoIdNotFound"),                                       //A culture info entry could not be determined from the supplied id.
    SessionIdNotFound("SessionIdNotFound"),                                           //A session entry could not be determined from the supplied id.
    TraceLogEntryIdNotFound("TraceLogEntryIdNotFound"),                                    //A trace log entry id could not be determined from the supplied id.
    WorkQueueItemIdNotFound("WorkQueueItemIdNotFound"),                                     //A work queue item id could not be determined from the supplied id.
    CultureInfoNameNotFound("CultureInfoNameNotFound"),                                    //The culture name specified could not be resolved to a culture entry.
    MessageTranslationNotFound("MessageTranslationNotFound"),
    UnknownAppEnvironmentCreateFailed("UnknownAppEnvironmentCreateFailed"),
    AccountPasswordIdAlreadyExists("AccountPasswordIdAlreadyExists"),
    AccountPasswordIdNotFound("AccountPasswordIdNotFound"),
    AccountPasswordInvalid("AccountPasswordInvalid"),
    InvalidLanguageCode("InvalidLanguageCode"),
    UnsupportedLanguageCode("UnsupportedLanguageCode"),
    InvalidCountryCode("InvalidCountryCode"),
    UnsupportedCountryCode("UnsupportedCountryCode"),
    DictionaryNameNotFound("DictionaryNameNotFound"),
    DictionaryKeyNotFound("DictionaryKeyNotFound"),
    /**
     * The SSO_ prefixed constants follow the usual pattern of code equal to name. The shared
     * prefix is part of both, so a caller that filters on the prefix can test either name() or
     * getErrorCode().
     */
    SSO_AccountNameMinChars("SSO_AccountNameMinChars"),
    SSO_Unknown("SSO_Unknown"),
    SSO_AccountNameMaxChars("SSO_AccountNameMaxChars"),
    SSO_AccountNameNoSpaces("SSO_AccountNameNoSpaces"),
    SSO_AccountNameBadChars("SSO_AccountNameBadChars"),
    SSO_AccountNameAlreadyExists("SSO_AccountNameAlreadyExists"),
    SSO_AccountNameUnknownFault("SSO_AccountNameUnknownFault"),
    SSO_EmailNonStandard("SSO_EmailNonStandard"),
    SSO_EmailUnknownFault("SSO_EmailUnknownFault"),
    SSO_PasswordMatchesAccountName("SSO_PasswordMatchesAccountName"),
    SSO_PasswordMinChars("SSO_PasswordMinChars"),
    SSO_PasswordMaxChars("SSO_PasswordMaxChars"),
    SSO_PasswordNoSpaces("SSO_PasswordNoSpaces"),
    SSO_PasswordRequiresDigit("SSO_PasswordRequiresDigit"),
    SSO_PasswordResetRequired("SSO_PasswordResetRequired"),
    SSO_PasswordUnknownFault("SSO_PasswordUnknownFault"),
    SSO_AuthenticateAccountNotFound("SSO_AuthenticateAccountNotFound"),
    SSO_AuthenticateMaxAttemptsExceeed("SSO_AuthenticateMaxAttemptsExceeed"),
    SSO_AuthenticateWebClientNotFound("SSO_AuthenticateWebClientNotFound"),
    SSO_AuthenticateWebClientInactive("SSO_AuthenticateWebClientInactive"),
    SSO_AuthenticatePasswordInvalid("SSO_AuthenticatePasswordInvalid"),
    SSO_LinkAccountsTokenInvalid("SSO_LinkAccountsTokenInvalid"),
    SSO_InvalidAccountNumberForToken("SSO_InvalidAccountNumberForToken"),
    SSO_LinkAccountsTokenFailedGeneration("SSO_LinkAccountsTokenFailedGeneration"),
    SSO_EmailNotUniqueEbsAccount("SSO_EmailNotUniqueEbsAccount"),
    SSO_AccountNotLinked("SSO_AccountNotLinked"),
    SSO_LinkedAccountNotFound("SSO_LinkedAccountNotFound"),
    SSO_SubscriptionTypeNotFound("SSO_SubscriptionTypeNotFound"),
    SSO_AuthenticateUnknownFault("SSO_AuthenticateUnknownFault"),
    SSO_ConfigurationSettingNotFound("SSO_ConfigurationSettingNotFound"),
    SSO_ConfigurationUnknownFault("SSO_ConfigurationUnknownFault"),
    SSO_ResetIdExpired("SSO_ResetIdExpired"),
    SSO_ResetIdInvalid("SSO_ResetIdInvalid"),
    SSO_ResetIdEmpty("SSO_ResetIdEmpty"),
    SSO_ResetUnknownFault("SSO_ResetUnknownFault"),
    SSO_InternalError("SSO_InternalError"),
    InvalidSubscriptionAlerts("InvalidSubscriptionAlerts"),
    InvalidAlertSettings("InvalidAlertSettings"),
    InvalidDisplayName("InvalidDisplayName"),
    EgvPostEmpty("EgvPostEmpty"),
    SerialNumberEmpty("SerialNumberEmpty"),
    FailedToSendInvitationEmail("FailedToSendInvitationEmail"),
    FailedToSendSubscriptionCanceledEmail("FailedToSendSubscriptionCanceledEmail"),
    FailedToSendPasswordResetEmail("FailedToSendPasswordResetEmail"),
    FailedToSendPasswordChangedEmail("FailedToSendPasswordChangedEmail"),
    FailedToSendForgotAccountNameEmail("FailedToSendForgotAccountNameEmail"),
    FailedToSendSimpleMessageEmail("FailedToSendSimpleMessageEmail"),
    FailedToSendSystemNotificationEmail("FailedToSendSystemNotificationEmail"),
    AccountManagementNotAvailable("AccountManagementNotAvailable"),
    CallerIsNotTheMatchingSubscriber("CallerIsNotTheMatchingSubscriber"),
    PatientIdMismatch("PatientIdMismatch"),
    OperationNotAllowed("OperationNotAllowed"),
    SubscriptionIdNotFound("SubscriptionIdNotFound"),
    InvitationIdNotFound("InvitationIdNotFound"),
    AlertIdNotFound("AlertIdNotFound"),
    MonitoredReceiverIdNotFound("MonitoredReceiverIdNotFound"),
    PublisherAccountIdNotFound("PublisherAccountIdNotFound"),
    ContactIdNotFound("ContactIdNotFound"),
    SubscriberAccountNameNotFound("SubscriberAccountNameNotFound"),
    PushNotificationIdNotFound("PushNotificationIdNotFound"),
    EmailNotificationIdNotFound("EmailNotificationIdNotFound"),
    ImageDataEmpty("ImageDataEmpty"),
    AccountNameNotFound("AccountNameNotFound"),
    SubscriberIdNotFound("SubscriberIdNotFound"),
    SerialNumberAssignedToSomeoneElse("SerialNumberAssignedToSomeoneElse"),
    CallerDoesNotHavePublisherAccount("CallerDoesNotHavePublisherAccount"),
    CallerDoesNotHaveSubscriberAccount("CallerDoesNotHaveSubscriberAccount"),
    CallerDoesNotHavePublisherOrSubscriberAccount("CallerDoesNotHavePublisherOrSubscriberAccount"),
    SubscriptionNotPausedByPublisher("SubscriptionNotPausedByPublisher"),
    SubscriptionNotPausedBySubscriber("SubscriptionNotPausedBySubscriber"),
    CallerDoesNotMatchSubscriberAccount("CallerDoesNotMatchSubscriberAccount"),
    CallerDoesNotMatchPublisherAccount("CallerDoesNotMatchPublisherAccount"),
    CallerDoesNotMatchAccount("CallerDoesNotMatchAccount"),
    DuplicateEgvPosted("DuplicateEgvPosted"),
    AccountNameAlreadyExists("AccountNameAlreadyExists"),
    ContactNameAlreadyExists("ContactNameAlreadyExists"),
    DuplicatePostSequence("DuplicatePostSequence"),
    SerialNumberAssignedToYou("SerialNumberAssignedToYou"),
    SubscriptionNotCancelableState("SubscriptionNotCancelableState"),
    InvitationExpired("InvitationExpired"),
    InvitationForDuplicatePublisher("InvitationForDuplicatePublisher"),
    InvitationNotWaiting("InvitationNotWaiting"),
    InvitationNoLongerValid("InvitationNoLongerValid"),
    SubscriptionNoLongerValid("SubscriptionNoLongerValid"),
    SubscriptionNotPausableState("SubscriptionNotPausableState"),
    SubscriptionNotPaused("SubscriptionNotPaused"),
    MonitoringSessionNotActive("MonitoringSessionNotActive"),
    SubscriptionInvitationAlreadyExists("SubscriptionInvitationAlreadyExists"),
    ContactEmailEmpty("ContactEmailEmpty"),
    MonitoringSessionAlreadyActive("MonitoringSessionAlreadyActive"),
    MonitoredReceiverNotAssigned("MonitoredReceiverNotAssigned"),
    MonitoredReceiverSerialNumberDoesNotMatch("MonitoredReceiverSerialNumberDoesNotMatch"),
    ContactAlreadyDeleted("ContactAlreadyDeleted"),
    SubscriberEmptyDeviceToken("SubscriberEmptyDeviceToken"),
    PublisherEmptyDeviceToken("PublisherEmptyDeviceToken"),
    InvalidEmailAddress("InvalidEmailAddress"),
    EmailAddressNotFound("EmailAddressNotFound"),
    FutureEgvPosted("FutureEgvPosted"),
    FutureDeviceEventPosted("FutureDeviceEventPosted"),
    /**
     * The semicolon ends the constant list, and new constants go before it. Adding or reordering
     * constants changes ordinal() values and compareTo order, which matters to any code that
     * stores ordinals instead of codes or names.
     */
    DuplicateDeviceEventPosted("DuplicateDeviceEventPosted");

    /**
     * Set once per constant by the constructor and never changed. It is the only state the enum
     * carries.
     */
    private final String errorCode;

    /**
     * Enum constructors run once per constant when the class initialises. The argument is stored
     * as given, with no check for null or duplicates, so two constants could share a code without
     * error.
     */
    ServerError(String errorCode) {
        this.errorCode = errorCode;
    }

    /**
     * Returns the stored code, not name(). For TimedOut both are "TimedOut", but for
     * DatabaseError_FormatString this returns the template "DatabaseError_Prefix{0}".
     */
    public final String getErrorCode() {
        return errorCode;
    }
}

/*
 * Client for a web service's legal agreements: it checks and records a user's acceptance, builds
 * URLs for a legal webview, loads the texts for a legal popup, and passes OAuth token requests to
 * an OAuthHandler. Each public method hands an integer ID and its arguments to dispatch, whose
 * switch picks the case that does the work and casts nothing back itself; the public wrapper casts
 * the returned Object. The cases share the app number, app version and a mutable country code,
 * which go into both the Retrofit calls and the built URLs. Retrofit failures go to
 * FendariaWebserviceExceptionParser, and any Throwable leaving dispatch is rethrown unchanged,
 * with no wrapping.
 */
package com.fendaria.WebAPI.legal;

import ck.StringDecoder;
import ck.ErrorMessages;
import ck.ConditionalSuffixHelper;
import ck.LogFormatter;
import ck.StringDecoderD;
import ck.StringDecoderE;
import ck.IntConstants;
import ck.MessageStringHelper;
import ck.KeyTable;
import ck.CodePointIterator;
import ck.ExceptionStringHelper;
import ck.FlagProvider;
import ck.FlagSourceB;
import ck.ConstantSource;
import ck.ErrorConstants;
import ck.CancelConstants;
import ck.PrefixBuilder;
import ck.CharCodec;
import ck.IntKeyD;
import ck.StringDecoderJ;
import ck.BitSource;
import ck.StringDecoderK;

import com.fendaria.WebAPI.exceptions.FendariaWebserviceExceptionParser;
import com.fendaria.WebAPI.exceptions.UnknownException;
import com.fendaria.WebAPI.oauth.AccessToken;
import com.fendaria.WebAPI.oauth.OAuthHandler;
import com.fendaria.WebAPI.oauth.RefreshToken;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import retrofit.RestAdapter;
import retrofit.RetrofitError;

/**
 * Holds one Retrofit API proxy and one OAuthHandler per instance; only the country code can change
 * after construction.
 */
public class FendariaLegalServices {

	/**
	 * Length of a tag such as "en-US" (two-letter language, hyphen, two-letter region), used to
	 * cut longer locale tags down to that form.
	 */
	public static final int LANGUAGE_AND_REGION_LENGTH = 5;

	/**
	 * Receives the email/password and refresh-token calls, which dispatch passes straight through.
	 */
	public final OAuthHandler m_oAuthHandler;
	/**
	 * Base URL that each legal webview URL starts from before the optional suffix and query
	 * parameters are added.
	 */
	public final String m_legalWebviewURL;
	/**
	 * Retrofit proxy for the acceptance-status, auto-accept and popup-string endpoints.
	 */
	public final FendariaWebsiteAPI m_api;
	/**
	 * Sent with every status and acceptance call and added to every built webview URL.
	 */
	public final String m_appNumber;
	public final String m_appVersion;
	/**
	 * Not final: it starts from a value computed in the constructor and is replaced by the setter
	 * case in dispatch, so later URLs and API calls use the new value.
	 */
	public String m_countryCode;


	/**
	 * The logger is shared by the REST adapter and the OAuthHandler, so both report through the
	 * same RestAdapter.Log.
	 */
	public FendariaLegalServices(final String webserviceBaseUrl, final String legalWebviewURL, final String oAuthBaseUrl, final UUID oAuthToken, final String appNumber, final String appVersion, final RestAdapter.Log logger, final String certificateLocation) {
		// BASIC level logs request lines and status codes but not headers or bodies.
		RestAdapter restAdapter = new retrofit.RestAdapter.Builder()
			.setLog(logger)
			.setLogLevel(RestAdapter.LogLevel.BASIC)
			.setEndpoint(webserviceBaseUrl)
			.build();
		// Retrofit builds an implementation of the interface whose calls go to webserviceBaseUrl.
		m_api = restAdapter.create(FendariaWebsiteAPI.class);

		// Token requests use their own base URL, client token and certificate location, not the
		// webservice endpoint.
		m_oAuthHandler = new OAuthHandler(oAuthBaseUrl, oAuthToken, logger, certificateLocation);

		// default country code, decoded at runtime
		final short countryCodeKey = (short) (ConstantSource.next() ^ 0xffff8092);
		// The array is sized to the source string's char count, which is at least its code-point
		// count, so the loop cannot overrun it.
		final int[] countryCodeChars = new int["".length()];
		final CodePointIterator countryCodeIterator = new CodePointIterator("");
		int countryCodeLength = 0;
		// Each code point goes through its CharCodec, shifted by three times the key plus its
		// index; only countryCodeLength slots are then used to build the string.
		while (countryCodeIterator.hasNext()) {
			final int codePoint = countryCodeIterator.next();
			final CharCodec codec = CharCodec.of(codePoint);
			final int code = codec.toCode(codePoint);
			countryCodeChars[countryCodeLength] = codec.fromCode(code + 3 * countryCodeKey + countryCodeLength);
			countryCodeLength++;
		}
		// Initial country code, kept until the setter case of dispatch replaces it.
		m_countryCode = new String(countryCodeChars, 0, countryCodeLength);


		m_appNumber = appNumber;
		m_appVersion = appVersion;

		m_legalWebviewURL = legalWebviewURL;
	}

	/**
	 * Private; its result goes into the acceptance body and the popup-string request as the
	 * culture argument.
	 */
	private String getCultureCode() {
		return (String) dispatch(354333);
	}

	/**
	 * Passed through to OAuthHandler; this class adds no checks on the credentials.
	 */
	public AccessToken getAccessToken(final String email, final String password) {
		return (AccessToken)dispatch(203089, email, password);
	}

	/**
	 * Private; its result becomes the language query value in both webview URL builders.
	 */
	private String getLanguageCode() {
		return (String) dispatch(207420);
	}

	/**
	 * The status object reports whether every agreement is accepted; the lookup uses the current
	 * country code, app number and app version.
	 */
	public boolean areLegalAgreementsAccepted(final String accessToken) {
		return (boolean) dispatch(177162, accessToken);
	}

	/**
	 * shouldShowBackButton and permissionCode must agree: true needs a non-null code and false
	 * needs null, or IllegalArgumentException is thrown.
	 */
	public String getHybridOAuthLegalWebviewURL(final boolean shouldShowBackButton, final String permissionCode) {
		return (String) dispatch(324078, shouldShowBackButton, permissionCode);
	}

	/**
	 * Same pairing rule as the permission-code variant, but with an AccessToken, whose token
	 * string goes at the end of the URL.
	 */
	public String getLegalWebviewURL(final boolean shouldShowBackButton, final AccessToken accessToken) {
		return (String) dispatch(116671, shouldShowBackButton, accessToken);
	}

	public RefreshToken getRefreshToken(final String email, final String password) {
		return (RefreshToken)dispatch(207413, email, password);
	}

	/**
	 * Swaps a refresh token for a new access token through OAuthHandler.
	 */
	public AccessToken getRenewedAccessToken(final String refreshToken) {
		return (AccessToken)dispatch(306797, refreshToken);
	}

	/**
	 * Records acceptance on the server without showing the user a webview.
	 */
	public void implicitlyAcceptLegalAgreements(final String accessToken) {
		dispatch(142600, accessToken);
	}

	public FendariaWebsiteAPI.LegalPopupStrings readLegalPopupStrings() {
		return (FendariaWebsiteAPI.LegalPopupStrings)dispatch(172848);
	}

	/**
	 * Goes through dispatch like the other members, so the new code is used by every later call on
	 * this instance.
	 */
	public void setCountryCode(String countryCode) {
		dispatch(358652, countryCode);
	}


	/**
	 * Public way to reach dispatch by raw ID; an ID that selects no case returns null.
	 */
	public Object invoke(int _methodID, Object... _args)
	{
		return dispatch(_methodID, _args);
	}
	
	/**
	 * The ID is reduced by a modulus taken from FlagProvider, and the remainder selects the case;
	 * _args must hold the types that case casts to, in order.
	 */
	private Object dispatch(int _methodID, Object... _args)
	{
		try
		{
			Object _result = null;
		// Only the remainder matters, so different IDs can reach the same case.
		switch(_methodID % (0x377a760f ^ FlagProvider.next()))
		{
			case 1:
				{
					String _accessToken = (String)_args[0];
					boolean _allAgreementsAccepted;
					try {
				            // Status is read for the current country code, app number and app
				            // version.
				            final FendariaWebsiteAPI.LegalOpenStatus legalOpenStatus = m_api.readAcceptanceStatus(_accessToken, m_countryCode, m_appNumber, m_appVersion);
				
				            _allAgreementsAccepted = legalOpenStatus.areAllAccepted();
					} catch (RetrofitError e) {
						// If the parser returns instead of throwing, the next line still ends the
						// call, so _allAgreementsAccepted is never read unset.
						FendariaWebserviceExceptionParser.throwRetrofitError(e);
						throw new RuntimeException();
					}
					_result = _allAgreementsAccepted;
				}
				break;
			case 2:
				{
					String _email = (String)_args[0];
					String _password = (String)_args[1];
					_result = m_oAuthHandler.getAccessToken(_email, _password);
				}
				break;
			case 3:
				{
					// Unboxing: a null first argument throws NullPointerException here, before any
					// check runs.
					boolean _shouldShowBackButton = (Boolean)_args[0];
					String _permissionCode = (String)_args[1];
					// The back-button URL needs a permission code to append, and the plain URL
					// must not carry one; both mismatches are rejected before any URL is built.
					if (_shouldShowBackButton && _permissionCode == null) {
				            throw new IllegalArgumentException(MessageStringHelper.decode("", (short)(IntConstants.next()^0xffff8b2c), (short)(IntConstants.next()^0xffffc8c5)));
				        }
				        if (!_shouldShowBackButton && _permissionCode != null) {
				            throw new IllegalArgumentException(PrefixBuilder.decode("", (short)(FlagSourceB.next()^0x39b1)));
				        }
				        String legalWebviewURL = m_legalWebviewURL;
				        // Only the back-button URL gets this extra segment after the base URL,
				        // before the query parameters.
				        if (_shouldShowBackButton) {
				            final short backKey = (short)(BitSource.next()^0x7743);
				            final int[] backChars = new int["".length()];
				            final CodePointIterator backIterator = new CodePointIterator("");
				            int backLength = 0;
				            while (backIterator.hasNext()) {
				                final int codePoint = backIterator.next();
				                final CharCodec codec = CharCodec.of(codePoint);
				                // Each character is shifted back by its index XORed with the key,
				                // so equal source characters at different positions come out
				                // differently.
				                backChars[backLength] = codec.fromCode(codec.toCode(codePoint) - (backLength ^ backKey));
				                backLength++;
				            }
				            legalWebviewURL = LogFormatter.concat(legalWebviewURL, new String(backChars, 0, backLength));
				        }

				        // query parameter names are decoded at runtime
				        final short appNumberKey = (short)(FlagProvider.next()^0x54e0);
				        final short appNumberStep = (short)(FlagProvider.next()^0x11d2);
				        final int[] appNumberChars = new int["".length()];
				        final CodePointIterator appNumberIterator = new CodePointIterator("");
				        int appNumberLength = 0;
				        while (appNumberIterator.hasNext()) {
				            final int codePoint = appNumberIterator.next();
				            final CharCodec codec = CharCodec.of(codePoint);
				            final int code = codec.toCode(codePoint);
				            // Table keys repeat by index modulo the table length, so a string
				            // longer than KeyTable.keys reuses them.
				            final short tableKey = KeyTable.keys[appNumberLength % KeyTable.keys.length];
				            appNumberChars[appNumberLength] = codec.fromCode((tableKey ^ (appNumberKey + appNumberKey + appNumberLength * appNumberStep)) + code);
				            appNumberLength++;
				        }
				        // Fixed order: app number, app version, country code, language, then the
				        // flag; each value goes right after its parameter name.
				        String url = LogFormatter.concatToBuilder(legalWebviewURL, new String(appNumberChars, 0, appNumberLength)).append(m_appNumber).toString();

				        final short appVersionKey = (short)(IntConstants.next()^0xffffa8ac);
				        final int[] appVersionChars = new int["".length()];
				        final CodePointIterator appVersionIterator = new CodePointIterator("");
				        int appVersionLength = 0;
				        while (appVersionIterator.hasNext()) {
				            final int codePoint = appVersionIterator.next();
				            final CharCodec codec = CharCodec.of(codePoint);
				            final int code = codec.toCode(codePoint);
				            final short tableKey = KeyTable.keys[appVersionLength % KeyTable.keys.length];
				            appVersionChars[appVersionLength] = codec.fromCode((tableKey ^ (appVersionKey + appVersionKey + appVersionLength)) + code);
				            appVersionLength++;
				        }
				        url = LogFormatter.concatToBuilder(url, new String(appVersionChars, 0, appVersionLength)).append(m_appVersion).toString();
				        url = LogFormatter.concatToBuilder(url, KeyTable.decode("", (short)(FlagSourceB.next()^0x7577))).append(m_countryCode).toString();
				        // getLanguageCode runs through dispatch again, so it reads the default
				        // locale at call time.
				        url = LogFormatter.concatToBuilder(url, StringDecoderJ.decode("", (short)(BitSource.next()^0x18c), (short)(BitSource.next()^0x2a0))).append(getLanguageCode()).toString();

				        final short flagParamKey = (short)(CancelConstants.next()^0xffffa903);
				        final short flagParamOffset = (short)(CancelConstants.next()^0xffffd2a3);
				        final int[] flagParamChars = new int["".length()];
				        final CodePointIterator flagParamIterator = new CodePointIterator("");
				        int flagParamLength = 0;
				        while (flagParamIterator.hasNext()) {
				            final int codePoint = flagParamIterator.next();
				            final CharCodec codec = CharCodec.of(codePoint);
				            flagParamChars[flagParamLength] = codec.fromCode(codec.toCode(codePoint) - (flagParamKey + flagParamLength) - flagParamOffset);
				            flagParamLength++;
				        }
				        final StringBuilder urlBuilder = LogFormatter.concatToBuilder(url, new String(flagParamChars, 0, flagParamLength));
				        final String flagValue;
				        // The flag value follows the back-button choice, so the two URL forms
				        // differ here as well as in the suffix.
				        if (_shouldShowBackButton) {
				            flagValue = ConditionalSuffixHelper.decode("", (short)(FlagSourceB.next()^0x301));
				        } else {
				            flagValue = ExceptionStringHelper.unscramble("", (short)(BitSource.next()^0x2b78));
				        }
				        final String baseUrl = urlBuilder.append(flagValue).toString();
				        _result = baseUrl;
				        // Without a back button the result stops at the flag; with one, the
				        // permission parameter and code are added last.
				        if (_shouldShowBackButton) {
				            final String withPermissionParam = LogFormatter.concat(baseUrl, StringDecoderE.decode("", (short)(BitSource.next()^0x393c), (short)(BitSource.next()^0x2b0f)));
				            // The three-argument concat puts the decoded name right before
				            // _permissionCode.
				            _result = LogFormatter.concat(withPermissionParam, KeyTable.unscramble("", (short)(BitSource.next()^0x5b15)), _permissionCode);
				        }
				}
				break;
			case 4:
				{
					boolean _shouldShowBackButton = (Boolean)_args[0];
					AccessToken _accessToken = (AccessToken)_args[1];
					// Same pairing check as the permission-code case, applied to the AccessToken
					// object.
					if (_shouldShowBackButton && _accessToken == null) {
				            throw new IllegalArgumentException(ExceptionStringHelper.decode("", (short)(IntConstants.next()^0xffffa6f2)));
				        }
				        if (!_shouldShowBackButton && _accessToken != null) {
				            throw new IllegalArgumentException(StringDecoderK.decode("", (short)(FlagSourceB.next()^0xbb3), (short)(FlagSourceB.next()^0x45d9)));
				        }
				        String legalWebviewURL = m_legalWebviewURL;
				        if (_shouldShowBackButton) {
				            final short backKey = (short)(BitSource.next()^0x7bd2);
				            final int[] backChars = new int["".length()];
				            final CodePointIterator backIterator = new CodePointIterator("");
				            int backLength = 0;
				            while (backIterator.hasNext()) {
				                final int codePoint = backIterator.next();
				                final CharCodec codec = CharCodec.of(codePoint);
				                // Each character is shifted back by the key plus its index.
				                backChars[backLength] = codec.fromCode(codec.toCode(codePoint) - (backKey + backLength));
				                backLength++;
				            }
				            legalWebviewURL = LogFormatter.concat(legalWebviewURL, new String(backChars, 0, backLength));
				        }

				        // query parameter names are decoded at runtime
				        String url = LogFormatter.concatToBuilder(legalWebviewURL, ErrorMessages.decode("", (short)(ConstantSource.next()^0xffffc0f1), (short)(ConstantSource.next()^0xffffa9b3))).append(m_appNumber).toString();
				        url = LogFormatter.concatToBuilder(url, PrefixBuilder.decode("", (short)(FlagSourceB.next()^0x308b), (short)(FlagSourceB.next()^0x498a))).append(m_appVersion).toString();
				        url = LogFormatter.concatToBuilder(url, StringDecoder.decode("", (short)(IntKeyD.next()^0x2422))).append(m_countryCode).toString();
				        url = LogFormatter.concatToBuilder(url, MessageStringHelper.decode("", (short)(ConstantSource.next()^0xffffcad6), (short)(ConstantSource.next()^0xffffea3b))).append(getLanguageCode()).toString();

				        final short flagParamKey = (short)(BitSource.next()^0x7fcc);
				        final int[] flagParamChars = new int["".length()];
				        final CodePointIterator flagParamIterator = new CodePointIterator("");
				        int flagParamLength = 0;
				        while (flagParamIterator.hasNext()) {
				            final int codePoint = flagParamIterator.next();
				            final CharCodec codec = CharCodec.of(codePoint);
				            // The key is XORed with the index and the result added to the code,
				            // whereas the other loops in this case subtract.
				            flagParamChars[flagParamLength] = codec.fromCode((flagParamKey ^ flagParamLength) + codec.toCode(codePoint));
				            flagParamLength++;
				        }
				        final StringBuilder urlBuilder = LogFormatter.concatToBuilder(url, new String(flagParamChars, 0, flagParamLength));
				        final String flagValue;
				        if (_shouldShowBackButton) {
				            flagValue = StringDecoderD.decode("", (short)(CancelConstants.next()^0xffffb0cb));
				        } else {
				            flagValue = StringDecoder.decode("", (short)(BitSource.next()^0x1589), (short)(BitSource.next()^0x477));
				        }
				        final String baseUrl = urlBuilder.append(flagValue).toString();
				        _result = baseUrl;
				        // Only in this branch is _accessToken used; the earlier check means it is
				        // non-null here.
				        if (_shouldShowBackButton) {
				            final String withTokenParam = LogFormatter.concat(baseUrl, ErrorMessages.decode("", (short)(ErrorConstants.next()^0xffff9989)));
				            final short tokenParamKey = (short)(BitSource.next()^0x296f);
				            final int[] tokenParamChars = new int["".length()];
				            final CodePointIterator tokenParamIterator = new CodePointIterator("");
				            int tokenParamLength = 0;
				            while (tokenParamIterator.hasNext()) {
				                final int codePoint = tokenParamIterator.next();
				                final CharCodec codec = CharCodec.of(codePoint);
				                tokenParamChars[tokenParamLength] = codec.fromCode(codec.toCode(codePoint) - (tokenParamKey + tokenParamKey + tokenParamLength));
				                tokenParamLength++;
				            }
				            // The raw token string from AccessToken goes at the very end of the
				            // URL.
				            _result = LogFormatter.concatToBuilder(withTokenParam, new String(tokenParamChars, 0, tokenParamLength)).append(_accessToken.getAccessToken()).toString();
				        }
				}
				break;
			case 5:
				{
					String _email = (String)_args[0];
					String _password = (String)_args[1];
					// Same credentials as for an access token, but OAuthHandler returns a refresh
					// token.
					_result = m_oAuthHandler.getRefreshToken(_email, _password);
				}
				break;
			case 6:
				{
					String _refreshToken = (String)_args[0];
					_result = m_oAuthHandler.getRenewedAccessToken(_refreshToken);
				}
				break;
			case 7:
				{
					String _accessToken = (String)_args[0];
					try {
				            // The body carries country code, app number, app version and the
				            // culture code from the locale.
				            m_api.autoAcceptLegalAgreements(_accessToken, new FendariaWebsiteAPI.AcceptanceBody(m_countryCode, m_appNumber, m_appVersion, getCultureCode()));
					} catch (RetrofitError e) {
						FendariaWebserviceExceptionParser.throwRetrofitError(e);
					}
				}
				break;
			case 8:
				{
					// popup resource keys are decoded at runtime
					final short consentKey = (short)(FlagSourceB.next()^0x16df);
					final short consentStep = (short)(FlagSourceB.next()^0x3cfd);
					final int[] consentChars = new int["".length()];
					final CodePointIterator consentIterator = new CodePointIterator("");
					int consentLength = 0;
					while (consentIterator.hasNext()) {
						final int codePoint = consentIterator.next();
						final CharCodec codec = CharCodec.of(codePoint);
						consentChars[consentLength] = codec.fromCode(codec.toCode(codePoint) - ((consentLength * consentStep) ^ consentKey));
						consentLength++;
					}
					final String _consentPopupKey = new String(consentChars, 0, consentLength);

					final short countryKey = (short)(IntKeyD.next()^0x392c);
					final short countryOffset = (short)(IntKeyD.next()^0x6b26);
					final int[] countryChars = new int["".length()];
					final CodePointIterator countryIterator = new CodePointIterator("");
					int countryLength = 0;
					while (countryIterator.hasNext()) {
						final int codePoint = countryIterator.next();
						final CharCodec codec = CharCodec.of(codePoint);
						countryChars[countryLength] = codec.fromCode(codec.toCode(codePoint) - (countryKey + countryLength) - countryOffset);
						countryLength++;
					}
					final String _countryPopupKey = new String(countryChars, 0, countryLength);

					final String _tokenPopupKey = ConditionalSuffixHelper.decode("", (short)(BitSource.next()^0x11e3));
				        
				        try {
				            // The request lists the keys in token, country, consent order, but the
				            // loop below matches each response pair by key, not by position.
				            final List<String> popupResourceKeys = Arrays.asList(_tokenPopupKey, _countryPopupKey, _consentPopupKey);

				            final short groupKey = (short)(BitSource.next()^0xf35);
				            final int[] groupChars = new int["".length()];
				            final CodePointIterator groupIterator = new CodePointIterator("");
				            int groupLength = 0;
				            while (groupIterator.hasNext()) {
				                final int codePoint = groupIterator.next();
				                final CharCodec codec = CharCodec.of(codePoint);
				                groupChars[groupLength] = codec.fromCode(groupKey + groupKey + groupLength + codec.toCode(codePoint));
				                groupLength++;
				            }
				            final String popupGroup = new String(groupChars, 0, groupLength);
				
				            // One request fetches all three strings for the group and current
				            // culture code.
				            final List<FendariaWebsiteAPI.KeyValuePair> list = m_api.readLegalPopupStrings(
				                    popupResourceKeys,
				                    popupGroup,
				                    getCultureCode()
				            );
				
				            FendariaWebsiteAPI.LegalPopupStrings postLoginLegalDialogStrings;
				            String tokenPopupString = null;
				            String countryPopupString = null;
				            String consentPopupString = null;
				
				            // Pairs are matched by key; a key that appears twice keeps its last
				            // value, and any other key is skipped.
				            for (FendariaWebsiteAPI.KeyValuePair pair : list) {
				                // match on the hash first, then on the key itself
				                String caseValue = pair.getKey();
				                // The hash picks a candidate, and equals confirms it, so a
				                // different key with the same hash falls back to no match.
				                switch(caseValue.hashCode()) {
				                    case 1290536506:
				                        if (caseValue.equals(_tokenPopupKey)) caseValue = "0";
				                        break;
				                    case 1264106098:
				                        if (caseValue.equals(_countryPopupKey)) caseValue = "1";
				                        break;
				                    case 4712335:
				                        if (caseValue.equals(_consentPopupKey)) caseValue = "2";
				                        break;
				                    // Unmatched keys become "-1", which no case below handles, so
				                    // they are ignored.
				                    default:
				                        caseValue = "-1";
				                        break;
				                }
				                switch (caseValue) {
				                case "0":
				                    tokenPopupString = pair.getValue();
				                    break;
				                case "1":
				                    countryPopupString = pair.getValue();
				                    break;
				                case "2":
				                    consentPopupString = pair.getValue();
				                    break;
				                }
				            }
				
				            // All three strings must be present; if any is missing,
				            // UnknownException is thrown rather than a partly filled result.
				            if (tokenPopupString == null || countryPopupString == null || consentPopupString == null) {
				                throw new UnknownException(ExceptionStringHelper.decode("", (short)(ErrorConstants.next()^0xffff81e9)));
				            } else {
				                final short placeholderKey = (short)(IntKeyD.next()^0x1b55);
				                final short placeholderOffset = (short)(IntKeyD.next()^0x5d17);
				                final int[] placeholderChars = new int["".length()];
				                final CodePointIterator placeholderIterator = new CodePointIterator("");
				                int placeholderLength = 0;
				                while (placeholderIterator.hasNext()) {
				                    final int codePoint = placeholderIterator.next();
				                    final CharCodec codec = CharCodec.of(codePoint);
				                    placeholderChars[placeholderLength] = codec.fromCode(placeholderKey + placeholderLength + codec.toCode(codePoint) + placeholderOffset);
				                    placeholderLength++;
				                }
				                final String textPlaceholder = new String(placeholderChars, 0, placeholderLength);

				                final short replacementKey = (short)(IntKeyD.next()^0x2cdd);
				                final int[] replacementChars = new int["".length()];
				                final CodePointIterator replacementIterator = new CodePointIterator("");
				                int replacementLength = 0;
				                while (replacementIterator.hasNext()) {
				                    final int codePoint = replacementIterator.next();
				                    final CharCodec codec = CharCodec.of(codePoint);
				                    replacementChars[replacementLength] = codec.fromCode(codec.toCode(codePoint) - (3 * replacementKey + replacementLength));
				                    replacementLength++;
				                }
				                final String newTextString = new String(replacementChars, 0, replacementLength);
				                // String.replace swaps every occurrence, and only in the token
				                // popup text; if the placeholder is absent the text is unchanged.
				                tokenPopupString = tokenPopupString.replace(textPlaceholder, newTextString);
				                // Arguments go in token, country, consent order, matching the
				                // request's key order.
				                postLoginLegalDialogStrings = new FendariaWebsiteAPI.LegalPopupStrings(tokenPopupString, countryPopupString, consentPopupString);
				            }
				
				            _result = postLoginLegalDialogStrings;
				        } catch (RetrofitError e) {
				            FendariaWebserviceExceptionParser.throwRetrofitError(e);
				            // Ends the case even if the parser returns without throwing.
				            throw new RuntimeException();
				        }
				}
				break;
			case 9:
				// Plain assignment: any later URL build or API call in this instance uses the new
				// value, including null.
				m_countryCode = (String)_args[0];
				break;
			case 11:
				// Tags longer than five characters are cut, e.g. "en-US-x-test" becomes "en-US";
				// "de" or "en-US" pass through unchanged.
				_result = (Locale.getDefault().toLanguageTag().length() > LANGUAGE_AND_REGION_LENGTH) ? Locale.getDefault().toLanguageTag().substring(0, LANGUAGE_AND_REGION_LENGTH) : Locale.getDefault().toLanguageTag();
				break;
			case 12:
				// Keeps the first two characters, e.g. "en-US" gives "en"; for a three-letter
				// language such as "fil" this gives "fi".
				_result = Locale.getDefault().toLanguageTag().substring(0,2);
				break;
			// No matching case: return null at once and skip the shared return below.
			default:
				return null;
		}
		return _result;
		}catch(Throwable _e)
		{
			// Every Throwable, checked or not, is passed on as itself, so callers see the original
			// exception type and stack.
			throw rethrow(_e);
		}
	}
	
	/**
	 * Generic erasure turns the cast into a no-op, so the exception is thrown unchanged even if it
	 * is checked; the RuntimeException return type lets callers write "throw rethrow(e)" so the
	 * compiler sees the path end.
	 */
	private static<T extends Throwable> RuntimeException rethrow(Throwable _e) throws T
	{
		throw (T)_e;
	}

}

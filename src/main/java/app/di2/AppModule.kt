/*
 * Builds the one Koin module the app starts with, as seven parts merged by includes. A single is
 * created on its first get and then shared for the life of the process. A factory gives a new
 * instance on every request, and a viewModel definition gives one instance per requesting screen
 * owner. Constructor arguments come from get(), resolved by the parameter's type, or by a
 * qualifier where one type is defined more than once. Values a caller supplies with parametersOf
 * arrive as the destructured lambda parameters.
 */
package app.di2

import airport.search.ui.AirportSearchViewModel
import airport.search.ui.RecentAirportsStorage
import android.content.res.Resources
import android.webkit.CookieManager
import app.airport.AirportDataLoader
import app.airport.AirportDatabaseCallback
import app.airport.DestinationLoader
import app.airport2.AirportRepository
import app.analytics.EventLogger
import app.auth.FfpAuthInterceptor
import app.auth.MmbAuthInterceptor
import app.auth.cookies.AppPreferences
import app.auth.cookies.B2cCookieStore
import app.auth.cookies.JsonFileCache
import app.auth.cookies.SessionManager2
import app.auth.cookies.SessionStorage
import app.auth.cookies.TripCredentialsStore
import app.auth.cookies.WebViewDataStore
import app.auth2.BookingRequestFactory
import app.auth2.JwtTokenValidator
import app.auth2.TokenExpirationVerifier
import app.auth2.TokenRepository
import app.auth3.AuthTokenRepository
import app.auth3.FormValidators
import app.authorisation.FfpAuthorisationRepository
import app.baggage.form.PassengersFormMapper
import app.baggage.mapping.BaggageAllowanceMapper
import app.baggage.mapping.PriceBreakdownMapper
import app.baggage.selection.BaggageSelectionViewModel
import app.baggage.selection.MmbExtraBaggageViewModel
import app.baggage.usecase.GaldaNorBaggageUseCase
import app.baggage2.BaggageRowMapper
import app.baggage2.BaggageUnitTextResolver
import app.biometric.IsBiometricAvailableUseCase
import app.biometric.IsBiometricEnabledUseCase
import app.biometric.SetBiometricEnabledUseCase
import app.booking.actions.FlightsSelectLoader
import app.booking.actions.MmbPaymentLoader
import app.booking.dates.AdultBirthDateRange
import app.booking.dates.AgeGroupBirthDateRange
import app.booking.form.CallingCodeProvider
import app.booking.form.CountryCodeProvider
import app.booking.form.DatePickerViewModel
import app.booking.form.FlightDurationFormatter
import app.booking.form.PassengerFormValidator
import app.booking.form.PassengerTitleFormatter
import app.booking.form.PassengerTitleResolver
import app.booking.form.SearchViewModel
import app.booking.format.BaggageAllowanceFormatter
import app.booking.format.BookingTextFormatter
import app.booking.payment.BookingPaymentUseCase
import app.booking.payment.PaymentAuthorizationUseCase
import app.booking.payment.PaymentCaptureUseCase
import app.booking.payment.PaymentInitiationUseCase
import app.booking.payment.PaymentStatusUseCase
import app.booking.seats.LoadSeatMapUseCase
import app.booking.seats.MmbBookingSummaryUseCase
import app.booking.seats.SaveSeatSelectionUseCase
import app.booking.ui.CancelFlightLabels
import app.booking.ui.TaxLabelProvider
import app.booking.util.PhoneNumberParser
import app.dalderio.SyvovioRepository
import app.destinations.DeepLinkBuilder
import app.di2.formatMonthYear
import app.di2.formatShortLocalized
import app.diagnostics.CoroutineErrorHandler
import app.diagnostics.CrashlyticsLogger
import app.diagnostics.LoadingDialogHost
import app.directory.DirectoryLoader
import app.error2.MelnoViaViewModel
import app.error3.ErrorFragmentCallbacks
import app.error3.ErrorMessageParser
import app.error3.ErrorMessageProvider
import app.ffp.FfpDataSource
import app.ffp.FfpFlowProvider
import app.ffp.FfpInputValidator
import app.ffp.FfpRefreshRepository
import app.ffp.FfpRepository
import app.flights.booking.AppInitializer
import app.flights.booking.BookedFlightMapper
import app.flights.booking.BookedFlightsRepository
import app.flights.text.FlightSegmentTextResolver
import app.home.CountryCodeUseCase
import app.home.FfpAccountRefreshUseCase
import app.home.FlightsFlowUseCase
import app.home.HomeCountryIsoCodesCache
import app.home.HomeCountryIsoCodesLoader
import app.home.HomeDataUseCase
import app.home.PersistentFlagUseCase
import app.home.PersistentRequestSaver
import app.home.usecase.GetAirportsUseCase
import app.home.usecase.GetPaymentUseCase
import app.home2.HomeRepository
import app.http.ApiServices
import app.http.AppUrls
import app.http.RetrofitServiceFactory
import app.http.interceptors.FfpTokenInterceptor
import app.http.interceptors.GuestTokenInterceptor
import app.http.interceptors.LocaleJsonInterceptor
import app.http.interceptors.MmbTokenInterceptor
import app.http.interceptors.RequestPathLogInterceptor
import app.launcher.ExceptionRetryPolicy
import app.locale.LocaleStrings
import app.logging.AppLogger
import app.login.BiometricAvailability
import app.menu.AppLocaleManager
import app.mmb.ItineraryRepository
import app.mmb.MmbRepository
import app.mmb.contactdetails.MmbContactDetailsViewModel
import app.mmb.edit.PassengersSectionMapper
import app.mmb.frequentflyer.FrequentFlyerViewModel
import app.mmb.search.GaldaNorViewModel
import app.mmb.session.MmbSessionRepository
import app.mmb2.ItineraryEmailUpdateUseCase
import app.mmb2.PnrBaggageSyncUseCase
import app.mmb2.PnrChangesSyncUseCase
import app.mmb2.PnrItineraryInfoSyncUseCase
import app.mmb2.PnrPassengersSyncUseCase
import app.mmb3.CheckGaldaNorAvailableUseCase
import app.mmb3.GaldaNorFlagUseCase
import app.mmb3.GaldaNorInfoUseCase
import app.mmb3.GaldaNorResultUseCase
import app.mmb3.GaldaNorSummaryUseCase
import app.mmb3.GetMmbBookingUseCase
import app.mmb3.GetNonInfantPassengersUseCase
import app.mmb3.LoadMmbBaggageUseCase
import app.mmb3.LoadMmbPassengersUseCase
import app.mmb3.MmbBaggageAvailabilityUseCase
import app.mmb3.MmbCancelUseCase
import app.mmb3.SaveMmbBaggageUseCase
import app.mmb4.MmbFareRulesSource
import app.mmb4.MmbPaymentDataSource
import app.mmb4.MmbPaymentDetailsFetcher
import app.nationality.NationalityListViewModel
import app.navigation.args.SyvovioPaymentRepository
import app.network.interceptors.AlternateInterceptorChain
import app.network.interceptors.BasicInterceptorChain
import app.network.interceptors.FullInterceptorChain
import app.network.interceptors.UrlLoggingInterceptorChain
import app.passenger2.FindPassengerUseCase
import app.passengers.PassengerLookupUseCase
import app.payment.BookingPaymentViewModel
import app.payment.BookingPaymentViewModel2
import app.payment.polling.PaymentStatusPoller
import app.payment3.ExpiryDateProvider
import app.phonenumber.PhoneInputViewModel
import app.phonenumber.PhoneNumberFormViewModel
import app.phonenumber.PhonePrefixViewModel
import app.prefetch.PrefetchDestinationsUseCase
import app.prefs.EncryptedPrefs
import app.routes.RouteCheckUseCase
import app.seats.PnrSeatsViewModel
import app.seats.SeatMapViewModel
import app.seats.SeatsRepository
import app.serialization.GsonStringConverterFactory
import app.services.AdditionalServicesMapper
import app.session.token.TokenRequester
import app.session.token.TokenSessionManager
import app.settings.StoredStatusQuery
import app.settings.ToggleStateUpdater
import app.syvovio.segmentmodify.FlightSegmentMapper
import app.syvovio.segmentmodify.SyvovioSegmentModifyViewModel
import app.syvovio.select.FlightSelectMapper
import app.syvovio.select.FlightSelectionStorage
import app.syvovio.select.SyvovioPriceBreakdownMapper
import app.timing.ElapsedTimer
import app.trips.CurrentTimeProvider
import app.trips.DeepLinkUrlResolver
import app.trips.FfpTripsLoader
import app.trips.LocalTripResolver
import app.trips.PastTripChecker
import app.trips.TripDetailsLoader
import app.trips.TripEventLogger
import app.trips.TripLocatorSaver
import app.trips.TripTimeResolver
import app.trips.TripsRepository
import app.trips.viewmodel.ManageTripsViewModel
import app.trips.viewmodel.TripsInputValidator
import app.usecase.ClearPersistentStorageUseCase
import app.usecase.RefreshFfpUseCase
import app.usecase.SignInUseCase
import app.usecase.SyncFfpUseCase
import app.validation.EmailValidator
import app.velrelix.SyvovioFlightLoader
import app.webview2.BookingSsoViewModel
import app.webview2.HttpDeeplinkVerifier
import app.zalmero.EnrollmentUrlMatcher
import auth.IsCredentialsValidUseCase
import auth.LoginScreenType
import auth.sso.SsoTokenFetcher
import booking.webview.BookedFlightViewModel
import booking.webview.EnrollmentAbandonViewModel
import booking.webview.EnrollmentWebViewClient
import booking.webview.ProgressWebChromeClient
import com.google.firebase.FirebaseApp
import com.google.gson.Gson
import common.ErrorDialogViewModel
import config.RemoteConfigFacade
import datetype.DateViewModel
import farerules.ui.FareRulesViewModel
import feature.mmb.overview.ManageBookingViewModel
import feature.mmb.overview.PassengerTicketMapper
import feature.mmb.overview.ScreenTitleTextResolver
import flight.datepicker.FlightDatePickerViewModel
import flights.reminder.SaveBookedFlightsUseCase
import frequentflyer.FrequentFlyerNumberValidator
import galvetix.AlarmGalveTixScheduler
import home2.HomeCountryViewModel
import home2.HomeFeedBuilder
import home2.HomeFeedRepository
import jalriro.ChangeTripsHandler
import java.time.Clock
import java.time.LocalDate
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import lorrerel.ui.FlightLegUiMapper
import manage.GetAdditionalServicesUseCase
import manage.GetPassengersTicketsUseCase
import manage.GetShouldShowRepricerCancelUseCase
import manage.GetShouldShowRepricerChangeUseCase
import manage.PreorderMealsAvailableUseCase
import menuscreen.MenuViewModel
import mmb.booking.totalprice.BaggageTotalPriceMapper
import mmb.contact.ContactDetailsViewModel
import mmb.passengers.passport.PassportInfoMapper
import mmb.passengers.passport.PassportInfoViewModel
import mmb.passengerselect.MmbPassengerSelectViewModel
import mmb.search.GaldaNorInteractor
import mmbconfirmation.MmbConfirmationAnalyticsViewModel
import notification.NotificationViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.core.qualifier.TypeQualifier
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import org.koin.dsl.module
import payment.card.PaymentRepository
import payment.form.MmbBookingService
import payment.form.PaymentFormMapper
import payment.network.PaymentApiFactory
import payment3.PaymentCurrencyTextProvider
import payment3.PaymentCurrencyTextResolver
import payment3.PaymentMethodTextProvider
import payment3.PaymentMethodTextResolver
import pl.droidsonroids.gulfair.feature.syvovio.change.payment.SyvovioFareRulesFragment
import pl.droidsonroids.gulfair.feature.syvovio.change.payment.SyvovioPaymentFragment
import pl.droidsonroids.quatavel.domain.booking.passengers.details.model.AgeGroup
import pl.droidsonroids.quatavel.feature.booking.passengers.details.BirthDatePickerDialogFragment
import pl.droidsonroids.quatavel.feature.booking.passengers.details.DocumentExpirationDatePickerDialogFragment
import pl.droidsonroids.quatavel.feature.main.home.HomeCountrySelectionFragment
import pl.droidsonroids.quatavel.feature.mmb.contactdetails.MmbContactDetailsFragment
import pl.droidsonroids.quatavel.feature.mmb.contactdetails.MmbContactDetailsPhoneFragment
import pl.droidsonroids.quatavel.feature.mmb.payment.MmbPaymentFragment
import pl.droidsonroids.quatavel.feature.payment.CardExpirationDatePickerDialogFragment
import pl.droidsonroids.quatavel.storage.room.AppDatabase
import promo.PromoViewModel
import quatavel.booking.summary.GaldaNorRepository
import quatavel.booking.summary.PassengerSelectionEvents
import quatavel.booking.summary.ServiceItemsFormatter
import quatavel.data.remote.BookingDetailsParser
import quatavel.data.remote.DestinationRepository
import rbe.RbeRepository
import repricing.CartSyvovio
import repricing.SyvovioViewModel
import root.RootViewModel
import search.FfpSearchUseCase
import segments.selection.SegmentSelectionViewModel
import session.SessionRequestFactory
import specialrequests2.SpecialRequestsUiMapper
import specialrequests2.SpecialRequestsViewModel
import syvovio.cancel.SyvovioCancelLabelProvider
import syvovio.cancel.SyvovioCancelSummaryViewModel
import syvovio.cancel.SyvovioCancelViewModel
import syvovio.summary.SyvovioChangeLabelProvider
import syvovio.summary.SyvovioSummaryViewModel
import validation.MmbPassportInfoFormValidator
import viewmodel.ContextExecutor
import webview.WebViewNavigationViewModel

/**
 * The app's Koin module, started by InitProvider. Singletons hold the platform pieces, storage,
 * HTTP clients and repositories; use cases, mappers and formatters are factories; screens get
 * their ViewModels through the viewModel definitions. Named definitions use the qualifier each
 * caller builds.
 */
object AppModule {

    /**
     * Every call returns the same Module instance, built once when the object is first used.
     */
    fun getModule(): Module = appModule

    // ── Platform ───────────────────────────────────────────────────────────────────────────────

    private val platformModule = module {
        // A factory rather than a single, so each injection asks the application context for its
        // Resources again instead of keeping one object.
        factory<Resources> { androidContext().resources }
        // Shared by every consumer; its zone is the device default at the moment this single is
        // first created.
        single<Clock> { Clock.systemDefaultZone() }
        // Crashlytics once Firebase is set up in the process (by its init provider), else the log.
        single<ErrorLogger> {
            // The choice is made once, on first use of this single: if no Firebase app exists in
            // the process at that moment, the log-based logger stays for the process's life.
            if (FirebaseApp.getApps(androidContext()).isNotEmpty()) CrashlyticsLogger() else LogErrorLogger
        }
        // Background work of the view models and repositories; uncaught failures go to the logger.
        single<CoroutineContext> { Dispatchers.IO + CoroutineErrorHandler(get()) }
        // Reuses the instance RetrofitServiceFactory holds, so anything injected with Gson parses
        // with the same settings.
        single<Gson> { RetrofitServiceFactory.gson }
        single { AppUrls(androidContext()) }
        single { LocaleStrings(androidContext()) }
        single { RemoteConfigFacade(androidContext()) }
        // The locales of res/xml/locales_config.xml.
        single { AppLocaleManager(androidContext(), arrayOf("en", "ar")) }
        // Registered only under the AppInitializer type, so a get for AlarmGalveTixScheduler
        // itself finds no definition.
        single<AppInitializer> { AlarmGalveTixScheduler(androidContext(), get()) }
        factory { BiometricAvailability(androidContext()) }
        factory { EventLogger() }
        // How long the app may stay stopped before biometric unlock is asked for again.
        factory { ElapsedTimer(BIOMETRIC_LOCK_TIMEOUT_SECONDS) }
    }

    // ── Storage ────────────────────────────────────────────────────────────────────────────────

    private val storageModule = module {
        // Created once; every definition that gets EncryptedPrefs by type shares this instance.
        single { EncryptedPrefs(androidContext()) }
        single { AppPreferences(get()) }
        single { SessionStorage(get(), get()) }
        single { TripCredentialsStore(androidContext()) }
        // Registered as WebViewDataStore only; it wraps the process-wide CookieManager with the
        // booking start URL and cookie domain read from AppUrls.
        single<WebViewDataStore> {
            val urls = get<AppUrls>()
            B2cCookieStore(CookieManager.getInstance(), urls.b2cBookingStartUrl, urls.cookieDomain)
        }
        // The cache files live under the app's cache directory, which the system may clear when
        // storage runs low, so readers must cope with a missing file.
        single { JsonFileCache(androidContext().cacheDir, get(), get()) }
        // A single, so whatever it holds is shared by every consumer, including the home-country
        // SearchViewModel below.
        single { HomeCountryIsoCodesCache() }
        single { RecentAirportsStorage() }
        single { FlightSelectionStorage(get(), androidContext()) }
        // A single, so every screen that injects it works with the same instance.
        single { PassengerSelectionEvents() }

        single {
            // The callback asks for the loader only when it fills a new database, so the loader's
            // DAO comes from the database built here.
            val callback = AirportDatabaseCallback(
                { get<DestinationLoader>() },
                get(),
                AirportDataLoader(get(), androidContext().assets),
            )
            // The database is built once, on the first get of AppDatabase; every DAO single below
            // asks for this instance.
            AppDatabase.build(androidContext(), callback)
        }
        // Each DAO is its own single taken from that one database, so consumers ask for a DAO type
        // without depending on AppDatabase.
        single { get<AppDatabase>().airportDao() }
        single { get<AppDatabase>().paymentDao() }
        single { get<AppDatabase>().currencyDao() }
        single { get<AppDatabase>().bannerDao() }
        single { get<AppDatabase>().passengerDao() }
    }

    // ── HTTP ───────────────────────────────────────────────────────────────────────────────────

    private val httpModule = module {
        // Interceptors are singles: however many chains or clients request one, they all get the
        // same instance.
        single { LocaleJsonInterceptor(get()) }
        single { RequestPathLogInterceptor(get()) }
        single { GuestTokenInterceptor(get(), get()) }
        single { MmbTokenInterceptor(get(), get()) }
        single { FfpTokenInterceptor(get()) }
        single { MmbAuthInterceptor(get()) }
        single { FfpAuthInterceptor(get()) }

        single { UrlLoggingInterceptorChain(get(), get()) }
        single { FullInterceptorChain(get(), get()) }
        single { BasicInterceptorChain(get(), get()) }
        single { AlternateInterceptorChain(get(), get()) }

        // Registered under the TokenExpirationVerifier interface, so consumers ask for the
        // interface and receive the JWT validator.
        single<TokenExpirationVerifier> { JwtTokenValidator(get()) }
        // The account token string is passed explicitly because no String is defined in the graph,
        // so get() could not supply it.
        single { BookingRequestFactory(get<AppUrls>().accountToken, get()) }
        // Two classes share the simple name TokenRefresher, so both are written fully qualified;
        // each is a separate definition keyed by its own class.
        single { app.session.token.TokenRefresher(get(), get(), get(), get()) }
        single { TokenRequester(get(), get(), get(), get()) }
        single { TokenSessionManager(get(), get(), get(), get()) }
        // Distinct from the app.session.token one above; the constructor parameter type of a
        // consumer decides which of the two it receives.
        single { app.token.TokenRefresher(get(), get(), get(), get(), get()) }

        // Each API service is built on its first injection and then shared by every repository
        // that asks for it.
        single { ApiServices.tokenApi(androidContext(), get(), get()) }
        single { ApiServices.destinationsApi(androidContext(), get(), get()) }
        single { ApiServices.mmbApi(androidContext(), get(), get(), get()) }
        single { ApiServices.syvovioApi(androidContext(), get(), get(), get()) }
        single { ApiServices.explicitAuthApi(androidContext(), get(), get()) }
        single { ApiServices.rbeApi(androidContext(), get(), get(), get()) }
        single { ApiServices.homeApi(androidContext(), get()) }
        single { GsonStringConverterFactory(get()) }
        single { PaymentApiFactory(get(), androidContext(), get()) }
        single { ErrorMessageParser(get()) }
        single { BookingDetailsParser(get()) }
    }

    // ── Repositories ───────────────────────────────────────────────────────────────────────────

    private val repositoryModule = module {
        // Repositories are singles: any state one keeps in memory is shared by every screen for
        // the life of the process.
        single { TokenRepository(get()) }
        single { FfpAuthorisationRepository(get(), get(), get(), get(), get()) }
        single { FfpRepository(get(), get()) }
        single { FfpRefreshRepository(get(), get()) }
        single { RbeRepository(get()) }
        single { MmbRepository(get(), get()) }
        // Registered under the GaldaNorRepository interface; a get for AuthTokenRepository itself
        // finds no definition.
        single<GaldaNorRepository> { AuthTokenRepository(get(), get(), get(), get(), get()) }
        single { ItineraryRepository(get()) }
        single { TripsRepository(get(), get(), get(), get(), get(), get()) }
        single { AirportRepository(get(), get(), get(), get(), get()) }
        single { DestinationRepository(get()) }
        single { SessionManager2(get(), get(), get(), get()) }
        single { BookedFlightsRepository(get(), get(), get(), get()) }
        single { HomeRepository(get()) }
        single { HomeFeedRepository(get(), get(), get(), get()) }
        single { MmbSessionRepository(get(), get()) }
        single { SeatsRepository(get(), get()) }
        single { MmbPaymentDetailsFetcher(get(), get()) }
        single { MmbPaymentDataSource(get(), get()) }
        single { MmbBookingService(get(), get()) }
        single { SyvovioRepository(get(), get()) }
        single { CartSyvovio(get(), get()) }
        single { SyvovioFlightLoader(get(), get()) }
        single { SessionRequestFactory(get()) }
        // Both read their session id once, when built: a new one for every payment screen.
        factory { MmbFareRulesSource(get(), get(), get()) }
        factory { SyvovioPaymentRepository(get(), get(), get(), get()) }
        // A factory, and the database callback resolves it only through its lambda, so a new
        // loader is built each time the callback asks for one.
        factory { DestinationLoader(get()) }
    }

    // ── Use cases ──────────────────────────────────────────────────────────────────────────────

    private val useCaseModule = module {
        // Use cases are factories: each injection builds a new, unshared instance, so nothing one
        // holds outlives the object that received it.
        factory { RouteCheckUseCase(get()) }
        factory { LoadMmbBaggageUseCase(get()) }
        factory { SaveMmbBaggageUseCase(get(), get()) }
        factory { MmbBaggageAvailabilityUseCase(get()) }
        factory { MmbPaymentLoader(get()) }
        factory { FlightsSelectLoader(get()) }
        factory { GaldaNorSummaryUseCase(get()) }
        factory { GaldaNorResultUseCase(get()) }
        factory { GaldaNorBaggageUseCase(get()) }
        factory { GaldaNorInteractor(get()) }
        factory { GaldaNorFlagUseCase(get()) }
        factory { GaldaNorInfoUseCase(get()) }
        factory { CheckGaldaNorAvailableUseCase(get()) }
        factory { GetNonInfantPassengersUseCase(get()) }
        factory { GetMmbBookingUseCase(get()) }
        factory { LoadMmbPassengersUseCase(get(), get()) }
        factory { MmbBookingSummaryUseCase(get()) }
        factory { MmbCancelUseCase(get()) }
        // Two GaldaNorUseCase classes from different packages, written fully qualified; each
        // definition is keyed by its own class.
        factory { galdanor.GaldaNorUseCase(get()) }
        factory { app.home.GaldaNorUseCase(get()) }
        factory { FindPassengerUseCase(get()) }
        factory { PassengerLookupUseCase(get()) }
        factory { FfpSearchUseCase(get(), get(), get()) }
        factory { DirectoryLoader(get(), get(), get()) }
        factory { PreorderMealsAvailableUseCase(get()) }
        factory { GetPassengersTicketsUseCase(get()) }
        factory { GetAdditionalServicesUseCase(get()) }
        factory { GetShouldShowRepricerChangeUseCase(get()) }
        factory { GetShouldShowRepricerCancelUseCase(get()) }
        factory { ItineraryEmailUpdateUseCase(get(), get()) }
        // The only definition given as a separate definition object instead of a lambda; what it
        // builds and registers is decided by SyvovioServiceDefinition.
        factory(definition = SyvovioServiceDefinition())
        factory { PnrChangesSyncUseCase(get(), get()) }
        factory { PnrItineraryInfoSyncUseCase(get(), get()) }
        factory { PnrPassengersSyncUseCase(get(), get()) }
        factory { PnrBaggageSyncUseCase(get(), get()) }
        factory { LoadSeatMapUseCase(get(), get()) }
        factory { SaveSeatSelectionUseCase(get()) }
        factory { GetAirportsUseCase(get()) }
        factory { GetPaymentUseCase(get()) }
        factory { ChangeTripsHandler(get()) }
        factory { PrefetchDestinationsUseCase(get()) }

        factory { SetBiometricEnabledUseCase(get()) }
        factory { IsBiometricEnabledUseCase(get()) }
        factory { IsBiometricAvailableUseCase(get()) }
        factory { ClearPersistentStorageUseCase(get()) }
        factory { SignInUseCase(get()) }
        factory { RefreshFfpUseCase(get()) }
        factory { SyncFfpUseCase(get(), get()) }
        factory { IsCredentialsValidUseCase(get()) }
        factory { FfpDataSource(get()) }
        factory { FfpFlowProvider(get()) }
        factory { FfpTripsLoader(get(), get(), get()) }
        factory { StoredStatusQuery(get()) }
        factory { ToggleStateUpdater(get()) }
        factory { SsoTokenFetcher(get()) }

        factory { PastTripChecker(get(), get(), get()) }
        factory { LocalTripResolver(get(), get(), get()) }
        factory { TripLocatorSaver(get()) }
        factory { ExceptionRetryPolicy() }
        factory { TripTimeResolver(get(), get()) }
        // The check-in URL is taken from AppUrls and passed directly, since a String cannot be
        // found by type.
        factory { DeepLinkUrlResolver(get(), get(), get<AppUrls>().checkInUrl) }
        factory { TripDetailsLoader(get()) }
        factory { TripEventLogger(get()) }
        factory { CurrentTimeProvider(get()) }
        factory { SaveBookedFlightsUseCase(get(), get()) }

        factory { HomeDataUseCase(get()) }
        factory { CountryCodeUseCase(get()) }
        factory { PersistentRequestSaver(get()) }
        factory { HomeCountryIsoCodesLoader(get(), get()) }
        factory { PersistentFlagUseCase(get()) }
        factory { FlightsFlowUseCase(get(), get()) }
        factory { FfpAccountRefreshUseCase(get(), get()) }

        // The caller must supply the last leg's start date, e.g. get<AdultBirthDateRange> {
        // parametersOf(date) }; a plain get() without it fails.
        factory { (lastLegStartDate: LocalDate) -> AdultBirthDateRange(get(), lastLegStartDate) }
        // Both values must be passed in this order, an AgeGroup and then a LocalDate, because
        // destructuring reads the parameters by position.
        factory { (ageGroup: AgeGroup, lastLegStartDate: LocalDate) ->
            AgeGroupBirthDateRange(get(), ageGroup, lastLegStartDate)
        }
        factory { ExpiryDateProvider(get()) }
    }

    // ── Formatters, mappers and validators ─────────────────────────────────────────────────────

    private val formatterModule = module {
        // Two CountryNameResolver classes from different packages, each with its own definition.
        factory { app.booking.form.CountryNameResolver(get(), get()) }
        factory { app.countries.CountryNameResolver(get()) }
        // A single, unlike the other providers here, so the SearchViewModels that take
        // CountryCodeProvider share one instance.
        single { CountryCodeProvider(get()) }
        factory { CallingCodeProvider(get()) }
        factory { PhoneNumberParser(get(), get()) }
        factory { PassengerTitleResolver(get()) }
        factory { PassengerTitleFormatter(get()) }
        factory { BookingTextFormatter(get()) }
        factory { BaggageAllowanceFormatter(get()) }
        factory { BaggageUnitTextResolver(get()) }
        factory { FlightDurationFormatter(get()) }
        factory { FlightSegmentTextResolver(get()) }
        factory { TaxLabelProvider(get()) }
        factory { ServiceItemsFormatter(get()) }
        factory { ScreenTitleTextResolver(get()) }
        factory { PaymentMethodTextResolver(get()) }
        factory { PaymentCurrencyTextResolver(get(), get()) }
        factory { PaymentMethodTextProvider(get()) }
        factory { PaymentCurrencyTextProvider(get()) }
        factory { DeepLinkBuilder(get(), get<AppUrls>().checkInUrl) }

        factory { BaggageRowMapper(get(), get(), get()) }
        factory { BaggageAllowanceMapper(get()) }
        factory { PassengersSectionMapper(get(), get()) }
        // Requests for PriceBreakdownMapper receive the quatavel TotalPriceMapper;
        // pricing.TotalPriceMapper below is a different type with its own definition.
        factory<PriceBreakdownMapper> { quatavel.booking.summary.TotalPriceMapper(get()) }
        factory { BaggageTotalPriceMapper(get()) }
        factory { pricing.TotalPriceMapper(get()) }
        factory<CancelFlightLabels> { SyvovioCancelLabelProvider(get()) }
        // The unqualified definition resolves its one argument by type.
        factory { SyvovioPriceBreakdownMapper(get()) }
        // The same mapper type under the SyvovioChangeLabelProvider qualifier, built with change
        // labels; only get(named<SyvovioChangeLabelProvider>()), as ContextExecutor and
        // SyvovioSummaryViewModel use below, returns this one.
        factory(named<SyvovioChangeLabelProvider>()) { SyvovioPriceBreakdownMapper(SyvovioChangeLabelProvider(get())) }
        factory { AdditionalServicesMapper(get()) }
        factory { PassengerTicketMapper() }
        // Two FlightSegmentUiMapper classes, told apart by package.
        factory { flightsegment.ui.FlightSegmentUiMapper(get(), get(), get()) }
        factory { segments.selection.FlightSegmentUiMapper(get()) }
        factory { FlightLegUiMapper(get(), get()) }
        factory { SpecialRequestsUiMapper(get()) }
        factory { PassportInfoMapper(get(), get(), get()) }
        factory { FlightSegmentMapper() }
        factory { FlightSelectMapper() }
        factory { BookedFlightMapper() }
        factory { HomeFeedBuilder(get(), get(), get()) }
        factory { PaymentFormMapper() }

        factory { EmailValidator() }
        factory { PassengersFormMapper(get()) }
        factory { FrequentFlyerNumberValidator() }
        factory { FfpInputValidator() }
        factory { FormValidators() }
        factory { TripsInputValidator() }
        factory { MmbPassportInfoFormValidator() }
        factory { HttpDeeplinkVerifier() }
        factory { EnrollmentUrlMatcher() }
        factory { ErrorMessageProvider(get()) }
        // RootActivity passes itself as the host of the loading dialog.
        factory { (host: LoadingDialogHost) -> ErrorFragmentCallbacks(host, get()) }
        factory { EnrollmentWebViewClient(get()) }
        factory { ProgressWebChromeClient() }
    }

    // ── ViewModels ─────────────────────────────────────────────────────────────────────────────

    private val viewModelModule = module {
        // The activity shell
        viewModel { RootViewModel() }
        viewModel { NotificationViewModel() }
        viewModel { PromoViewModel() }

        // Home and menu
        viewModel { home2.HomeViewModel(get(), get(), get(), get(), get(), get()) }
        // A different class from home2.HomeViewModel above, with its own definition.
        viewModel { home.HomeViewModel(get(), get()) }
        viewModel { HomeCountryViewModel(get(), get(), get(), get()) }
        // The cache directory is passed directly as a File, since no File is defined for get() to
        // find.
        viewModel { MenuViewModel(get(), get(), get(), get(), get(), get(), get(), androidContext().cacheDir, get()) }
        viewModel { ContactDetailsViewModel(get()) }
        viewModel { ErrorDialogViewModel() }

        // Log-in
        viewModel { login.LoginViewModel(get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }
        // Unlike login.LoginViewModel above, this one needs a LoginScreenType from the caller
        // through parametersOf; it becomes the first constructor argument and the rest come from
        // get().
        viewModel { (screenType: LoginScreenType) ->
            app.login.LoginViewModel(screenType, get(), get(), get(), get(), get(), get(), get(), get(), get(), get())
        }

        // Trips and the booking web view
        viewModel { ManageTripsViewModel(get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }
        // The booking start URL is passed explicitly from AppUrls, and the last argument is null.
        viewModel { BookingSsoViewModel(get(), get(), get(), get<AppUrls>().b2cBookingStartUrl, null) }
        viewModel { BookedFlightViewModel(get(), get()) }
        viewModel { EnrollmentAbandonViewModel() }
        viewModel { WebViewNavigationViewModel() }

        // Search forms and pickers
        viewModel { AirportSearchViewModel(get(), get(), get(), get()) }
        viewModel { FlightDatePickerViewModel(get()) }
        viewModel { DateViewModel() }
        viewModel { NationalityListViewModel(get()) }
        viewModel { PhonePrefixViewModel(get(), get(), get()) }
        // The explicit type arguments choose the source for the first parameter:
        // CountryCodeProvider here and for the payment screens, HomeCountryIsoCodesCache for the
        // home-country screen.
        viewModel { SearchViewModel(get<CountryCodeProvider>(), get(), get()) }
        // The qualifier is the two qualified class names joined, so the screen must build the
        // identical string; any other string finds no definition.
        viewModel(named(SearchViewModel::class.qualifiedName + HomeCountrySelectionFragment::class.qualifiedName)) {
            SearchViewModel(get<HomeCountryIsoCodesCache>(), get(), get())
        }
        // Built the same way as the unnamed one, under the MMB payment screen's own name.
        viewModel(named(SearchViewModel::class.qualifiedName + MmbPaymentFragment::class.qualifiedName)) {
            SearchViewModel(get<CountryCodeProvider>(), get(), get())
        }
        // This name joins simpleName rather than qualifiedName, so the string a caller must build
        // is SearchViewModelSyvovioPaymentFragment.
        viewModel(named(SearchViewModel::class.simpleName + SyvovioPaymentFragment::class.simpleName)) {
            SearchViewModel(get<CountryCodeProvider>(), get(), get())
        }
        // The three date picker models differ only in their formatting lambda and are told apart
        // by the dialog class used as qualifier: month and year for card expiry, short localized
        // dates for birth and document expiry.
        viewModel(named<CardExpirationDatePickerDialogFragment>()) { DatePickerViewModel { it.formatMonthYear() } }
        viewModel(named<BirthDatePickerDialogFragment>()) { DatePickerViewModel { it.formatShortLocalized() } }
        viewModel(named<DocumentExpirationDatePickerDialogFragment>()) { DatePickerViewModel { it.formatShortLocalized() } }

        // Manage my booking
        viewModel { GaldaNorViewModel(get(), get(), get(), get(), get()) }
        // Twenty-four arguments, all resolved by type; the number of get() calls must match the
        // constructor's parameter count.
        viewModel {
            ManageBookingViewModel(
                get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(),
                get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(),
            )
        }
        viewModel { MmbPassengerSelectViewModel(get(), get(), get()) }
        viewModel { MmbContactDetailsViewModel(get(), get(), get(), get(), get(), get(), get()) }
        // Keyed by the phone fragment's class, so a lookup with no qualifier or with a name string
        // does not find it.
        viewModel(TypeQualifier(MmbContactDetailsPhoneFragment::class)) { PhoneNumberFormViewModel(get()) }
        // The names are joined contact-details first, then phone; the reverse order gives a
        // different string that finds nothing.
        viewModel(named(MmbContactDetailsFragment::class.qualifiedName + MmbContactDetailsPhoneFragment::class.qualifiedName)) {
            PhoneInputViewModel(get(), get())
        }
        viewModel { FrequentFlyerViewModel(get(), get(), get(), get(), get(), get(), get()) }
        viewModel { PassportInfoViewModel(get(), get(), get(), get(), get(), get(), get(), get()) }
        viewModel { SpecialRequestsViewModel(get(), get(), get(), get(), get(), get(), get()) }
        viewModel { BaggageSelectionViewModel(get(), get(), get(), get(), get(), get(), get()) }
        viewModel { MmbExtraBaggageViewModel(get(), get(), get(), get()) }
        viewModel { PnrSeatsViewModel(get(), get()) }
        viewModel { SeatMapViewModel(get(), get(), get(), get(), get(), get()) }
        viewModel { MmbConfirmationAnalyticsViewModel(get()) }
        viewModel { MelnoViaViewModel(get(), get(), get(), get()) }

        // Payment: the MMB screens pay through the MMB session, the flight change through the
        // repricer session.
        viewModel { BookingPaymentViewModel(get(), PassengerFormValidator(lenient = true)) }
        // The MMB payment model is registered under both orders of the two qualified names, view
        // model first and screen first, so either string a caller builds resolves.
        viewModel(named(BookingPaymentViewModel2::class.qualifiedName + MmbPaymentFragment::class.qualifiedName)) {
            // MmbFareRulesSource is a factory, so each payment view model built here gets its own
            // instance rather than a shared one.
            bookingPaymentViewModel(get<MmbFareRulesSource>())
        }
        // The screen-first spelling of the definition above.
        viewModel(named(MmbPaymentFragment::class.qualifiedName + BookingPaymentViewModel2::class.qualifiedName)) {
            bookingPaymentViewModel(get<MmbFareRulesSource>())
        }
        // The repricer payment model, under qualified names with the view model first.
        viewModel(named(BookingPaymentViewModel2::class.qualifiedName + SyvovioPaymentFragment::class.qualifiedName)) {
            bookingPaymentViewModel(get<SyvovioPaymentRepository>())
        }
        // Built from simple names, screen first, so the string is
        // SyvovioPaymentFragmentBookingPaymentViewModel2.
        viewModel(named(SyvovioPaymentFragment::class.simpleName + BookingPaymentViewModel2::class.simpleName)) {
            bookingPaymentViewModel(get<SyvovioPaymentRepository>())
        }
        viewModel(named(SyvovioFareRulesFragment::class.simpleName + FareRulesViewModel::class.simpleName)) {
            // No PaymentStatusUseCase is defined in the graph, so it is built here around a
            // SyvovioPaymentRepository of its own; the qualifier string is
            // SyvovioFareRulesFragmentFareRulesViewModel.
            FareRulesViewModel(PaymentStatusUseCase(get<SyvovioPaymentRepository>()), get())
        }

        // Flight change and cancel (repricer)
        viewModel { SyvovioViewModel(get()) }
        viewModel { SegmentSelectionViewModel(get(), get()) }
        viewModel { SyvovioSegmentModifyViewModel(get(), get(), get(), get(), get()) }
        // Both ContextExecutor and SyvovioSummaryViewModel take the change-label mapper through
        // its qualifier; an unqualified get() in that position would return the other definition.
        viewModel { ContextExecutor(get(), get(), get(named<SyvovioChangeLabelProvider>()), get(), get()) }
        viewModel { SyvovioSummaryViewModel(get(), get(), get(), get(named<SyvovioChangeLabelProvider>()), get()) }
        viewModel { SyvovioCancelSummaryViewModel(get(), get()) }
        viewModel {
            // The poller gets its own SyvovioPaymentRepository, separate from any payment
            // screen's, because the repository is a factory.
            SyvovioCancelViewModel(get(), get(), PaymentStatusPoller(get<SyvovioPaymentRepository>()), get())
        }
    }

    /**
     * Builds the payment model around one repository: the four payment use cases and the poller
     * all share the instance passed in, and the remaining five arguments come from get(). The
     * Scope receiver is what lets get() be called here, inside a definition.
     */
    private fun Scope.bookingPaymentViewModel(repository: PaymentRepository) = BookingPaymentViewModel2(
        get(),
        get(),
        PaymentCaptureUseCase(repository),
        PaymentInitiationUseCase(repository),
        BookingPaymentUseCase(repository),
        PaymentAuthorizationUseCase(repository),
        PaymentStatusPoller(repository),
        get(),
        get(),
        get(),
    )

    // Declared after the parts it includes, so that they are set when it is built.
    private val appModule = module {
        // includes merges the seven parts into one module, so a definition in any part can get() a
        // definition from any other; lookups happen when instances are created, not when modules
        // are declared.
        includes(platformModule, storageModule, httpModule, repositoryModule, useCaseModule, formatterModule, viewModelModule)
    }

    /**
     * Passed to ElapsedTimer in seconds, so 60L is one minute.
     */
    private const val BIOMETRIC_LOCK_TIMEOUT_SECONDS = 60L

    /** Breadcrumbs and non-fatal errors to the app's log, where Crashlytics is not set up. */
    private object LogErrorLogger : ErrorLogger {
        /**
         * Breadcrumb messages go to the log at debug level.
         */
        override fun log(message: String) = AppLogger.d(message)

        /**
         * Exceptions are written to the app log as errors and are not rethrown here.
         */
        override fun recordException(throwable: Throwable) = AppLogger.logError(throwable)
    }
}

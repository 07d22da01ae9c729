/*
 * Declares the coroutine-based airport operations: a Flow observing airports, and
 * Continuation-taking calls to update airports for an FFPAccountEntity and fetch them.
 */
package app.flight.dao;

import app.airport.FFPAccountEntity;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import java.util.List;

public interface AirportQueryDao {
    Flow observeAirports();

    Object updateAirports(FFPAccountEntity ffpAccount, List list, Continuation continuation);

    Object getAirports(Continuation continuation);

    Object getApisRequiredAirports(Continuation continuation);

    Object getAllAirports(Continuation continuation);
}

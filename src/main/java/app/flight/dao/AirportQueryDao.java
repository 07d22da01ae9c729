package app.flight.dao;

import app.airport.FfpAccount;

import Ka.e_2;

import xc.f_2;

import java.util.List;

public interface AirportQueryDao {
    f_2 observeAirports();

    Object updateAirports(FfpAccount ffpAccount, List list, e_2 continuation);

    Object getAirports(e_2 continuation);

    Object getApisRequiredAirports(e_2 continuation);

    Object getAllAirports(e_2 continuation);
}

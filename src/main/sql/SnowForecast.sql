-- Schema and seed rows of assets/SnowForecast.sqlite, which DatabaseHelper copies on first start.
CREATE TABLE android_metadata (locale TEXT DEFAULT 'en_US');
INSERT INTO android_metadata VALUES ('en_US');

CREATE TABLE Countries (ID INTEGER PRIMARY KEY AUTOINCREMENT, country_id INTEGER, name TEXT, active_resorts_count INTEGER,
  continent_id INTEGER, url_part TEXT, iso_country_iso TEXT);

CREATE TABLE Resorts (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, filename_part TEXT, english_name TEXT,
  iso_country_iso TEXT, country_id INTEGER, location_type INTEGER, lat REAL, lon REAL, webcam TEXT, dynamicmap TEXT,
  dynampicmap TEXT, staticmap TEXT, lmaparea TEXT, maparea TEXT, rzmin INTEGER, rzmid INTEGER, rzmax INTEGER,
  weatherGuestCode TEXT, snowGuestCode TEXT, guestCode TEXT, membersCode TEXT);

CREATE TABLE Favourites (_id INTEGER PRIMARY KEY AUTOINCREMENT, resort_id INTEGER, user TEXT);

CREATE TABLE Forecasts (_id INTEGER PRIMARY KEY AUTOINCREMENT, resort_id INTEGER, gmtissued TEXT, issuedampm TEXT,
  issuedhr TEXT, issueddow TEXT, issuedmonth TEXT, issueddate TEXT, issuedyear TEXT, downloadDate TEXT);

CREATE TABLE Periods (_id INTEGER PRIMARY KEY AUTOINCREMENT, resort_id INTEGER, forecast_id INTEGER, pdomend TEXT,
  pdayname TEXT, psunset TEXT, pdom INTEGER, pename TEXT, plcname TEXT, pflevel TEXT, plcdayname TEXT,
  ptstampstart INTEGER, pgrey TEXT, pname TEXT, described_time TEXT, psunrise TEXT, ptstampend INTEGER);

CREATE TABLE Elevations (_id INTEGER PRIMARY KEY AUTOINCREMENT, period_id INTEGER, forecast_id INTEGER,
  resort_id INTEGER, elevation TEXT, pwind TEXT, pphrase TEXT, pwsymbol TEXT, pwindfull TEXT, pprec TEXT,
  pwphrase TEXT, psnow TEXT, pmin TEXT, plcphrase TEXT, pmincolhex TEXT, pmaxcolhex TEXT, pmaxcoltexthex TEXT,
  pmax TEXT, psymbol TEXT, pminchill TEXT, pmincoltexthex TEXT);

CREATE TABLE TPeriods (_id INTEGER PRIMARY KEY AUTOINCREMENT, resort_id INTEGER, forecast_id INTEGER, dayname TEXT,
  lcname TEXT, flevel TEXT, grey TEXT, ampmlabel TEXT, dom INTEGER, sunrise TEXT, sunset TEXT, domend TEXT,
  name TEXT, ohr TEXT, lcdayname TEXT, tstampstart INTEGER);

CREATE TABLE Elevations24 (_id INTEGER PRIMARY KEY AUTOINCREMENT, resort_id INTEGER, tperiod_id INTEGER,
  forecast_id INTEGER, elevation TEXT, phrase TEXT, wind TEXT, snow TEXT, prec TEXT, maxcolhex TEXT,
  lcphrase TEXT, wsymbol TEXT, max TEXT, maxchill TEXT, maxcoltexthex TEXT, symbol TEXT);

CREATE TABLE Metar (_id INTEGER PRIMARY KEY AUTOINCREMENT, resort_id INTEGER, otime TEXT, symbol TEXT, date TEXT,
  name TEXT, distmetar TEXT, temp TEXT, wspd TEXT, filename TEXT, country TEXT, odate TEXT, wdir TEXT, time TEXT,
  weather TEXT, heightmetar TEXT, lowcloud TEXT, windsymbol TEXT, windphrase TEXT, highcloud TEXT,
  tempcolhex TEXT, vis TEXT, midcloud TEXT);

CREATE TABLE SnowFinder (_id INTEGER PRIMARY KEY AUTOINCREMENT, resort_id INTEGER, ns_distmin TEXT, ns_nearest TEXT,
  p_distmin TEXT, p_nearest_link TEXT, p_nearest TEXT, sif_nearest_file TEXT, sif_dist TEXT, sif_nearest TEXT,
  ms_nearest_file TEXT, ms_dist TEXT, ms_nearest TEXT, sbz_nearest_file TEXT, sbz_dist TEXT, sbz_nearest TEXT);

CREATE TABLE SnowReports (ID INTEGER PRIMARY KEY AUTOINCREMENT, resort_id INTEGER, reps_comments TEXT,
  weather_conditions TEXT, upper_depth TEXT, piste_state TEXT, temperature TEXT, weather_phrase TEXT,
  off_piste_snow TEXT, fresh_snow_depth TEXT, lower_depth TEXT, reporticon TEXT, lifts_total TEXT,
  lifts_open TEXT, submitted TEXT, depth_at_max TEXT, last_snowed TEXT, reportlink TEXT, runs_to_resort TEXT,
  reportorigin TEXT, piste_phrase TEXT);

INSERT INTO Countries (country_id, name, active_resorts_count, continent_id, url_part, iso_country_iso) VALUES
  (2, 'Austria', 1, 1, 'Austria', 'AT'),
  (8, 'Canada', 1, 2, 'Canada', 'CA'),
  (19, 'France', 2, 1, 'France', 'FR'),
  (43, 'Switzerland', 2, 1, 'Switzerland', 'CH');

INSERT INTO Resorts (name, filename_part, english_name, iso_country_iso, country_id, location_type, lat, lon, webcam,
  rzmin, rzmid, rzmax) VALUES
  ('Chamonix', 'Chamonix', 'Chamonix', 'FR', 19, 1, 45.9237, 6.8694, '1', 1035, 2100, 3842),
  ('Val Thorens', 'Val-Thorens', 'Val Thorens', 'FR', 19, 1, 45.2980, 6.5800, '0', 1800, 2600, 3230),
  ('Zermatt', 'Zermatt', 'Zermatt', 'CH', 43, 1, 46.0207, 7.7491, '1', 1620, 2600, 3883),
  ('Verbier', 'Verbier', 'Verbier', 'CH', 43, 1, 46.0961, 7.2286, '0', 820, 2200, 3330),
  ('Sankt Anton am Arlberg', 'St-Anton', 'St Anton', 'AT', 2, 1, 47.1297, 10.2683, '0', 1304, 2100, 2811),
  ('Whistler Blackcomb', 'Whistler-Blackcomb', 'Whistler Blackcomb', 'CA', 8, 1, 50.1163, -122.9574, '1', 675, 1500, 2284);

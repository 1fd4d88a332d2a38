-- A few rows for the example to read; bin/start-services.sh loads them after the schema.
INSERT INTO portal.countries (name, country) VALUES ('United States', 'United States'), ('Mexico', 'Mexico');
INSERT INTO portal.states (state, state_abbrev, country) VALUES
  ('Texas', 'TX', 'United States'), ('Oregon', 'OR', 'United States'), ('Jalisco', 'JAL', 'Mexico');
INSERT INTO portal.resources (resource_name, pops_name, organization_id, organization_name, organization_abbrev,
                              start_date, end_date, is_active, type_abbr, type_desc) VALUES
  ('lonestar4.tacc.teragrid', 'UT Austin Lonestar 4', 1, 'Texas Advanced Computing Center', 'UT Austin',
   '2011-02-01', '2030-01-01', true, 'HPC', 'High performance computing'),
  ('kraken.nics.teragrid', 'NICS Kraken', 2, 'National Institute for Computational Sciences', 'U Tennessee',
   '2009-10-01', '2030-01-01', true, 'HPC', 'High performance computing');
INSERT INTO portal.people (username, first_name, last_name, email, bus_phone_number) VALUES
  ('jdoe', 'Jane', 'Doe', 'jdoe@example.org', '512-555-0100');
INSERT INTO portal.projv (charge_number, pi_person_id, proj_state, alloc_resource_name)
  SELECT 'TG-ASC100001', person_id, 'active', 'lonestar4.tacc.teragrid' FROM portal.people WHERE username = 'jdoe';

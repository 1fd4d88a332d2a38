-- The portal database as the DAOs read and write it: schemas portal, acct and
-- user_news. Load it into an empty database with psql.

CREATE SCHEMA portal;
CREATE SCHEMA acct;
CREATE SCHEMA user_news;

-- Some statements name user_news relations and sequences without a schema.
DO $$ BEGIN
  EXECUTE format('ALTER DATABASE %I SET search_path = user_news, portal, public', current_database());
END $$;

-- Selection lists
CREATE TABLE portal.countries (name text PRIMARY KEY, country text NOT NULL);
CREATE TABLE portal.states (
  state text NOT NULL,
  state_abbrev text NOT NULL,
  state_name text GENERATED ALWAYS AS (state) STORED,
  country text NOT NULL
);
CREATE TABLE portal.positions (position text);
CREATE TABLE portal.organizations (organization text);
CREATE TABLE acct.fosv (field_of_science_id integer PRIMARY KEY, field_of_science_desc text NOT NULL);

-- Vetted people
CREATE TABLE portal.people (
  person_id serial PRIMARY KEY,
  username text UNIQUE,
  status text,
  first_name text,
  middle_name text,
  last_name text,
  organization text,
  department text,
  position text,
  email text,
  street1 text,
  street2 text,
  city text,
  state text,
  zipcode text,
  country text,
  home_phone_number text,
  home_phone_extension text,
  bus_phone_number text,
  bus_phone_extension text,
  fax_number text
);
CREATE VIEW portal.user_info AS
  SELECT person_id, username, first_name, middle_name, last_name, organization, department,
         position, email, street1, street2, city, state, zipcode, country, home_phone_number,
         home_phone_extension, bus_phone_number, bus_phone_extension, fax_number
  FROM portal.people;
-- Changes people ask for, queued for review
CREATE TABLE portal.people_update (
  id serial PRIMARY KEY,
  person_id integer NOT NULL REFERENCES portal.people,
  first_name text,
  middle_name text,
  last_name text,
  organization text,
  department text,
  position text,
  email text,
  street1 text,
  street2 text,
  city text,
  state text,
  zipcode text,
  country text,
  home_phone_number text,
  home_phone_extension text,
  home_phone_comments text,
  bus_phone_number text,
  bus_phone_extension text,
  bus_phone_comments text,
  fax_number text,
  requested timestamp NOT NULL DEFAULT now()
);
CREATE TABLE portal.pops_person_id (person_id integer PRIMARY KEY, pops_person_id text);
CREATE TABLE portal.profile_avatar (id serial PRIMARY KEY, username text UNIQUE NOT NULL, image_data bytea);
CREATE TABLE portal.email (email_address text NOT NULL, username text);

-- Unvetted accounts
CREATE TABLE portal.tgup_user_info (
  username text PRIMARY KEY,
  first_name text,
  middle_name text,
  last_name text,
  email_at_account_setup text,
  organization text,
  department text,
  degree text,
  degree_field text,
  position text,
  street1 text,
  street2 text,
  city text,
  state text,
  zip text,
  country text,
  phone text,
  country_citizenship text,
  is_purged boolean NOT NULL DEFAULT false
);
CREATE TABLE portal.tgup_email (
  username text PRIMARY KEY REFERENCES portal.tgup_user_info,
  email text,
  is_purged boolean NOT NULL DEFAULT false
);
-- A new account's email is its current email until it is changed.
CREATE FUNCTION portal.tgup_email_at_setup() RETURNS trigger LANGUAGE plpgsql AS $$
BEGIN
  INSERT INTO portal.tgup_email (username, email) VALUES (NEW.username, NEW.email_at_account_setup);
  RETURN NEW;
END $$;
CREATE TRIGGER tgup_email_at_setup AFTER INSERT ON portal.tgup_user_info
  FOR EACH ROW EXECUTE FUNCTION portal.tgup_email_at_setup();
CREATE VIEW portal.unvetted_users AS
  SELECT u.username, u.first_name, u.middle_name, u.last_name, u.organization, u.department,
         u.position, u.degree, u.degree_field, u.street1, u.street2, u.city, u.state, u.zip,
         u.country, u.phone, e.email
  FROM portal.tgup_user_info u JOIN portal.tgup_email e ON e.username = u.username;
CREATE TABLE portal.tgup_user_responsibility (username text PRIMARY KEY, is_user_responsibility boolean NOT NULL);
CREATE TABLE portal.tgup_user_registration (
  id serial PRIMARY KEY,
  username text,
  first_name text,
  middle_name text,
  last_name text,
  organization text,
  department text,
  degree text,
  degree_field text,
  position text,
  email text,
  street1 text,
  street2 text,
  city text,
  state text,
  zip text,
  country text,
  country_citizenship text,
  phone text,
  passkey text,
  verification_nonce text,
  ip_address text,
  user_registration_complete boolean NOT NULL DEFAULT false,
  is_purged boolean NOT NULL DEFAULT false
);

-- Activation: the person gets the username and becomes vetted, which retires the unvetted account.
CREATE FUNCTION portal.set_username(p_person_id integer, p_username text) RETURNS void LANGUAGE plpgsql AS $$
BEGIN
  UPDATE portal.people SET username = p_username WHERE person_id = p_person_id;
  IF NOT FOUND THEN
    RAISE EXCEPTION 'no person %', p_person_id;
  END IF;
END $$;
CREATE FUNCTION portal.set_person_status(p_username text, p_status text) RETURNS void LANGUAGE plpgsql AS $$
BEGIN
  UPDATE portal.people SET status = p_status WHERE username = p_username;
  IF NOT FOUND THEN
    RAISE EXCEPTION 'no person with username %', p_username;
  END IF;
  IF p_status = 'vetted' THEN
    UPDATE portal.tgup_user_info SET is_purged = true WHERE username = p_username;
  END IF;
END $$;

-- Projects, accounts and resources
CREATE TABLE portal.projv (
  charge_number text NOT NULL,
  pi_person_id integer,
  proj_state text NOT NULL,
  alloc_resource_name text
);
CREATE TABLE portal.acctv (
  account_id integer NOT NULL,
  person_id integer NOT NULL,
  pi_person_id integer,
  charge_number text NOT NULL,
  proj_state text,
  acct_state text,
  alloc_resource_name text
);
CREATE TABLE portal.account_roles (account_id integer NOT NULL, person_id integer NOT NULL, role text NOT NULL);
CREATE TABLE portal.allocable_resources (resource_name text PRIMARY KEY, pops_name text, is_active boolean NOT NULL);
CREATE TABLE portal.resources (
  resource_id serial PRIMARY KEY,
  resource_name text NOT NULL,
  pops_name text,
  organization_id integer,
  organization_name text,
  organization_abbrev text,
  start_date date,
  end_date date,
  is_active boolean NOT NULL,
  type_abbr text,
  type_desc text
);
CREATE TABLE portal.sav (
  person_id integer,
  tg_username text NOT NULL,
  username text,
  resource_name text NOT NULL,
  is_active boolean NOT NULL
);

-- Training classes
CREATE TABLE portal.training_class (
  id serial PRIMARY KEY,
  training_name text,
  training_url text,
  training_summary text,
  site_name text,
  site_url text,
  contact_name text,
  contact_phone text,
  contact_email text,
  fee numeric(10,2),
  fee_details text,
  fee_payment_url text,
  training_type text NOT NULL,
  location_name text,
  location_address_1 text,
  location_address_2 text,
  location_city text,
  location_state text,
  location_zip text,
  location_phone text,
  location_url text,
  start_date timestamp NOT NULL,
  end_date timestamp NOT NULL,
  timezone_class text NOT NULL,
  no_registration boolean NOT NULL,
  no_registration_type text,
  registration_open_date timestamp,
  registration_close_date timestamp,
  timezone_registration text NOT NULL,
  registration_limit integer,
  published boolean NOT NULL,
  private boolean NOT NULL,
  password text,
  notification_email text,
  confirmation_message text,
  confirmation_replyto text,
  owner_id integer,
  created timestamp
);
CREATE TABLE portal.training_class_registration (
  id serial PRIMARY KEY,
  training_class_id integer NOT NULL REFERENCES portal.training_class,
  username text,
  registration_timestamp timestamp,
  first_name text,
  last_name text,
  middle_name text,
  organization text,
  department text,
  position text,
  email text,
  street1 text,
  street2 text,
  city text,
  state text,
  zip text,
  country text,
  home_phone_number text,
  hone_phone_ext text,
  business_phone_number text,
  business_phone_ext text,
  fax_number text,
  birthdate date,
  gender text,
  race text
);
CREATE TABLE portal.training_class_manager (
  training_class_id integer NOT NULL REFERENCES portal.training_class,
  person_id integer NOT NULL,
  assigned_by_person_id integer,
  ts timestamp,
  PRIMARY KEY (training_class_id, person_id)
);

-- User news
CREATE SEQUENCE user_news.sequence_item;
CREATE SEQUENCE user_news.sequence_category;
CREATE SEQUENCE user_news.sequence_subscriber;
CREATE TABLE user_news.item (
  item_id integer PRIMARY KEY,
  item_type text NOT NULL,
  subject text,
  author text,
  content text,
  priority text NOT NULL,
  deleted text,
  virtual_org text,
  orig_filename text,
  create_userid text,
  create_timestamp timestamp,
  update_userid text,
  update_timestamp timestamp
);
CREATE TABLE user_news.item_update (
  item_id integer NOT NULL REFERENCES user_news.item,
  update_id integer NOT NULL,
  author text,
  content text,
  update_date timestamp,
  create_userid text,
  create_timestamp timestamp,
  update_userid text,
  update_timestamp timestamp,
  PRIMARY KEY (item_id, update_id)
);
CREATE TABLE user_news.category (
  category_id integer PRIMARY KEY,
  category_name text NOT NULL,
  display_name text,
  display_rank integer NOT NULL,
  create_userid text,
  create_timestamp timestamp,
  update_userid text,
  update_timestamp timestamp,
  active boolean NOT NULL
);
CREATE TABLE user_news.item_category (
  item_id integer NOT NULL REFERENCES user_news.item,
  category_id integer NOT NULL REFERENCES user_news.category,
  create_userid text,
  create_timestamp timestamp,
  update_userid text,
  update_timestamp timestamp,
  PRIMARY KEY (item_id, category_id)
);
CREATE TABLE user_news.platform_system (
  system_id integer PRIMARY KEY,
  system_name text,
  virtual_org text,
  inca_name text,
  create_userid text,
  create_timestamp timestamp,
  update_userid text,
  update_timestamp timestamp,
  category_id integer,
  active_resource text NOT NULL
);
CREATE TABLE user_news.item_platform (
  item_id integer NOT NULL REFERENCES user_news.item,
  system_id integer NOT NULL REFERENCES user_news.platform_system,
  inca_system_down integer,
  create_userid text,
  create_timestamp timestamp,
  update_userid text,
  update_timestamp timestamp,
  PRIMARY KEY (item_id, system_id)
);
CREATE TABLE user_news.system_event (
  item_id integer NOT NULL REFERENCES user_news.item,
  update_id integer NOT NULL,
  event_start_date date,
  event_start_time timestamp,
  event_end_date date,
  event_end_time timestamp,
  outage_type_id integer,
  create_userid text,
  create_timestamp timestamp,
  update_userid text,
  update_timestamp timestamp,
  reminder_date date,
  reminder_sent_flag text,
  event_time_zone text,
  event_time_zone_end text,
  PRIMARY KEY (item_id, update_id)
);
CREATE TABLE user_news.user_event (
  item_id integer NOT NULL REFERENCES user_news.item,
  update_id integer NOT NULL,
  event_start_date date,
  event_start_time timestamp,
  event_end_date date,
  event_end_time timestamp,
  event_location text,
  create_userid text,
  create_timestamp timestamp,
  update_userid text,
  update_timestamp timestamp,
  reminder_date date,
  reminder_sent_flag text,
  event_time_zone text,
  event_time_zone_end text,
  PRIMARY KEY (item_id, update_id)
);
-- Both kinds of event, each row carrying the name of its table as event_type.
CREATE VIEW user_news.user_news_events AS
  SELECT item_id, update_id, event_start_time, event_end_time, NULL::text AS event_location,
         outage_type_id, create_userid, create_timestamp, update_userid, update_timestamp,
         reminder_date, reminder_sent_flag, event_time_zone, event_time_zone_end,
         'system_event'::text AS event_type
  FROM user_news.system_event
  UNION ALL
  SELECT item_id, update_id, event_start_time, event_end_time, event_location,
         NULL::integer, create_userid, create_timestamp, update_userid, update_timestamp,
         reminder_date, reminder_sent_flag, event_time_zone, event_time_zone_end,
         'user_event'::text
  FROM user_news.user_event;
CREATE TABLE user_news.mail_queue (
  item_id integer NOT NULL REFERENCES user_news.item,
  update_id integer NOT NULL,
  try_sent integer NOT NULL DEFAULT 0,
  ip text,
  sent_timestamp timestamp,
  create_userid text,
  create_timestamp timestamp,
  update_userid text,
  update_timestamp timestamp
);
CREATE TABLE user_news.subscriber (
  subscriber_id integer PRIMARY KEY,
  email_address text NOT NULL,
  last_subscribe_timestamp timestamp,
  last_unsubscribe_timestamp timestamp,
  create_userid text,
  create_timestamp timestamp,
  update_userid text,
  update_timestamp timestamp,
  inactive_flag text NOT NULL,
  deleted_flag text NOT NULL,
  text_only_flag text NOT NULL,
  pending_flag text NOT NULL,
  mandatory_flag text NOT NULL,
  manual_flag text NOT NULL
);
CREATE TABLE user_news.subscriber_category (
  subscriber_id integer NOT NULL REFERENCES user_news.subscriber,
  category_id integer NOT NULL REFERENCES user_news.category,
  create_userid text,
  create_timestamp timestamp,
  update_userid text,
  update_timestamp timestamp,
  PRIMARY KEY (subscriber_id, category_id)
);
CREATE TABLE user_news.sid_uid_map (
  subscriber_id integer NOT NULL UNIQUE REFERENCES user_news.subscriber,
  username text NOT NULL UNIQUE,
  update_userid text,
  update_timestamp timestamp
);

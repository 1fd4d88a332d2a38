#!/bin/bash
# Installs (where missing) and starts on this machine every service the tests and the example
# use: PostgreSQL with the portal schema, the CouchDB stand-in, the ticket-service and Kerberos
# stand-ins, and a MyProxy server. Their state goes to run/ (and PostgreSQL's to /tmp).
# Ports and names are the ones in pom.xml and src/main/resources.
set -euo pipefail
cd "$(dirname "$0")/.."
top=$(pwd)
run=$top/run
mkdir -p "$run"

export PATH=$PATH:/usr/sbin:/sbin
need=()
ls /usr/lib/postgresql/*/bin/initdb >/dev/null 2>&1 && command -v psql >/dev/null || need+=(postgresql)
command -v myproxy-server >/dev/null && command -v myproxy-init >/dev/null || need+=(myproxy-server myproxy)
command -v node >/dev/null && command -v npm >/dev/null || need+=(nodejs npm)
for tool in openssl curl; do command -v $tool >/dev/null || need+=($tool); done
if [ ${#need[@]} -gt 0 ]; then
  apt-get update -q
  DEBIAN_FRONTEND=noninteractive apt-get install -y -q "${need[@]}"
fi

stop() { # pid file
  if [ -f "$1" ]; then kill "$(cat "$1")" 2>/dev/null || true; rm -f "$1"; fi
}
wait_for() { # command...
  for _ in $(seq 1 60); do "$@" >/dev/null 2>&1 && return 0; sleep 1; done
  echo "service did not come up: $*" >&2; return 1
}

# PostgreSQL: a cluster of our own on 127.0.0.1:55432, database and role "portal"
pgbin=$(ls -d /usr/lib/postgresql/*/bin | sort -V | tail -n 1)
pgdata=/tmp/portal-support-pg
if [ -f "$pgdata/postmaster.pid" ]; then runuser -u postgres -- "$pgbin/pg_ctl" -D "$pgdata" -m fast stop || true; fi
rm -rf "$pgdata"
install -d -o postgres "$pgdata"
runuser -u postgres -- "$pgbin/initdb" -D "$pgdata" -A trust -U postgres >/dev/null
runuser -u postgres -- "$pgbin/pg_ctl" -D "$pgdata" -l "$pgdata/log" -w \
  -o "-p 55432 -c listen_addresses=127.0.0.1 -k $pgdata" start >/dev/null
psql -h 127.0.0.1 -p 55432 -U postgres -q -v ON_ERROR_STOP=1 \
  -c "CREATE ROLE portal LOGIN PASSWORD 'portal'" -c "CREATE DATABASE portal OWNER portal"
PGPASSWORD=portal psql -h 127.0.0.1 -p 55432 -U portal -d portal -q -v ON_ERROR_STOP=1 \
  -f src/main/resources/schema.sql -f example/portal-data.sql

# CouchDB stand-in: pouchdb-server in memory on 127.0.0.1:55984, database "jobs"
couch=http://127.0.0.1:55984
stop "$run/couchdb.pid"
rm -f "$run/config.json" "$run/log.txt"
(cd stubs/couchdb && npm ci --no-audit --no-fund --silent)
(cd "$run" && exec node "$top/stubs/couchdb/node_modules/.bin/pouchdb-server" --in-memory \
  --host 127.0.0.1 --port 55984 > "$run/couchdb.log" 2>&1) &
echo $! > "$run/couchdb.pid"
wait_for curl -sf "$couch/"
curl -sf -X PUT "$couch/_config/admins/portal" -d '"portal"' >/dev/null
couch=http://portal:portal@127.0.0.1:55984
curl -sf -X PUT "$couch/jobs" >/dev/null
for f in src/main/resources/couchdb/design-docs.json stubs/couchdb/jobs.json; do
  curl -sf -X POST -H 'Content-Type: application/json' "$couch/jobs/_bulk_docs" -d @"$f" >/dev/null
done

# The ticket-service stand-in on port 8080 of this machine; the JVM setting
# jdk.net.hosts.file=stubs/ticketservice/hosts sends the client's host name here.
stop "$run/tickets.pid"
mvn -q -B dependency:build-classpath -Dmdep.outputFile="$run/classpath" >/dev/null
java -cp "$(cat "$run/classpath")" stubs/ticketservice/TicketService.java \
  stubs/ticketservice/tickets.json 8080 > "$run/tickets.log" 2>&1 &
echo $! > "$run/tickets.pid"
wait_for curl -sf http://127.0.0.1:8080/TicketingSystem/json/nobody/tickets

# The Kerberos account service stand-in, HTTPS on 127.0.0.1:58443, with a certificate made
# here; clients trust it through javax.net.ssl.trustStore=run/truststore.p12.
stop "$run/kerberos.pid"
rm -f "$run/kerberos.p12" "$run/kerberos.crt" "$run/truststore.p12"
keytool -genkeypair -keystore "$run/kerberos.p12" -storetype PKCS12 -storepass changeit \
  -alias kerberos -keyalg RSA -keysize 2048 -validity 30 -dname CN=localhost \
  -ext SAN=dns:localhost,ip:127.0.0.1 2>/dev/null
keytool -exportcert -keystore "$run/kerberos.p12" -storepass changeit -alias kerberos \
  -rfc -file "$run/kerberos.crt" 2>/dev/null
keytool -importcert -noprompt -keystore "$run/truststore.p12" -storetype PKCS12 \
  -storepass changeit -alias kerberos -file "$run/kerberos.crt" 2>/dev/null
java stubs/kerberos/KerberosService.java 58443 "$run/kerberos.p12" changeit > "$run/kerberos.log" 2>&1 &
echo $! > "$run/kerberos.pid"
wait_for curl -s --cacert "$run/kerberos.crt" -o /dev/null https://localhost:58443/authenticate

# MyProxy: a CA made here, a host certificate for localhost and a user certificate; Debian's
# myproxy-server on 127.0.0.1:57512 holds a credential for the test user "portaltest"
# (passphrase "portal-test-pass"). Clients find the CA through X509_CERT_DIR=run/myproxy/certificates.
mp=$run/myproxy
stop "$mp/myproxy.pid"
rm -rf "$mp"
mkdir -p "$mp/certificates" "$mp/store"
chmod 700 "$mp/store"
subj="/O=Portal Test"
openssl req -x509 -newkey rsa:2048 -nodes -keyout "$mp/ca.key" -out "$mp/ca.pem" -days 30 \
  -subj "$subj/CN=Portal Test CA" 2>/dev/null
hash=$(openssl x509 -in "$mp/ca.pem" -noout -hash)
cp "$mp/ca.pem" "$mp/certificates/$hash.0"
cat > "$mp/certificates/$hash.signing_policy" <<POLICY
access_id_CA X509 '$subj/CN=Portal Test CA'
pos_rights globus CA:sign
cond_subjects globus '"$subj/*"'
POLICY
issue() { # name subject extensions
  openssl req -newkey rsa:2048 -nodes -keyout "$mp/${1}key.pem" -out "$mp/$1.csr" -subj "$2" 2>/dev/null
  openssl x509 -req -in "$mp/$1.csr" -CA "$mp/ca.pem" -CAkey "$mp/ca.key" -CAcreateserial -days 30 \
    -out "$mp/${1}cert.pem" -extfile <(printf '%s\n' "$3") 2>/dev/null
  chmod 400 "$mp/${1}key.pem"
}
issue host "$subj/CN=host\/localhost" "subjectAltName=DNS:localhost,IP:127.0.0.1
keyUsage=digitalSignature,keyEncipherment
extendedKeyUsage=serverAuth,clientAuth"
issue user "$subj/CN=Portal Test User" "keyUsage=digitalSignature,keyEncipherment,dataEncipherment"
cat > "$mp/myproxy-server.config" <<CONFIG
accepted_credentials "*"
authorized_retrievers "*"
default_retrievers "*"
check_multiple_credentials "true"
CONFIG
X509_CERT_DIR=$mp/certificates X509_USER_CERT=$mp/hostcert.pem X509_USER_KEY=$mp/hostkey.pem \
  myproxy-server -l 127.0.0.1 -p 57512 -c "$mp/myproxy-server.config" -s "$mp/store" -P "$mp/myproxy.pid"
wait_for test -s "$mp/myproxy.pid"
echo portal-test-pass | X509_CERT_DIR=$mp/certificates X509_USER_CERT=$mp/usercert.pem \
  X509_USER_KEY=$mp/userkey.pem X509_USER_PROXY=$mp/userproxy.pem \
  myproxy-init -s localhost -p 57512 -l portaltest -S -c 24 -t 12 >/dev/null

echo "services started"

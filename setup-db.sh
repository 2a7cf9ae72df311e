#!/usr/bin/env bash
# Installs PostgreSQL 15 with PostGIS where missing, starts it and makes the role and database
# of persistence.xml. Run as root; safe to rerun.
set -e
if ! dpkg -s postgresql-15-postgis-3 >/dev/null 2>&1; then
	apt-get update -qq
	DEBIAN_FRONTEND=noninteractive apt-get install -y -qq postgresql-15 postgresql-15-postgis-3 >/dev/null
fi
pg_lsclusters -h | grep -q '^15 *main' || pg_createcluster 15 main
pg_ctlcluster 15 main status >/dev/null || pg_ctlcluster 15 main start
sql() { runuser -u postgres -- psql -qAt "$@"; }
[ -n "$(sql -c "SELECT 1 FROM pg_roles WHERE rolname = 'backend'")" ] || sql -c "CREATE ROLE backend LOGIN PASSWORD 'backend'"
[ -n "$(sql -c "SELECT 1 FROM pg_database WHERE datname = 'backend'")" ] || sql -c "CREATE DATABASE backend OWNER backend"
sql -d backend -c "CREATE EXTENSION IF NOT EXISTS postgis"

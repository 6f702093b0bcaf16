#!/usr/bin/env bash
# Readies PostgreSQL, the stand-in for the Informix database: installs and starts it, creates
# the role and the database of default.conf with the schema, and the upload directory.
# Running it again does no harm.
set -e
cd "$(dirname "$0")/.."
conf() { sed -n "s/^$1=//p" default.conf | head -1; }
url=$(conf db_url); user=$(conf db_user); password=$(conf db_password)
db=${url##*/}; db=${db%%\?*}

if ! command -v pg_ctlcluster >/dev/null; then
  apt-get update -qq
  DEBIAN_FRONTEND=noninteractive apt-get install -y -qq postgresql >/dev/null
fi
version=$(ls /etc/postgresql | sort -n | tail -1)
pg_ctlcluster "$version" main status >/dev/null || pg_ctlcluster "$version" main start

admin() { runuser -u postgres -- psql -qtA -v ON_ERROR_STOP=1 -v user="$user" -v password="$password" -v db="$db"; }
if [ "$(echo "select 1 from pg_roles where rolname = :'user'" | admin)" != 1 ]; then
  echo "create role :\"user\" login password :'password'" | admin
fi
if [ "$(echo "select 1 from pg_database where datname = :'db'" | admin)" != 1 ]; then
  echo "create database :\"db\" owner :\"user\"" | admin
  PGPASSWORD="$password" psql -q -h localhost -U "$user" -d "$db" -v ON_ERROR_STOP=1 -f db/schema.sql
fi

mkdir -p /opt/nmc/Eoms/docs/UpLoadDir/

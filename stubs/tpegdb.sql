-- STAND-IN for the remote collection database (TPEGDB), which the original reached through a
-- database link as RCV_LINK_TRAFFIC@TPEGDB. Here it is a schema TPEGDB in the server's own
-- PostgreSQL database, loaded after schema.sql; the collector's rows are put into
-- TPEGDB.RCV_LINK_TRAFFIC by hand or by tests.
CREATE SCHEMA IF NOT EXISTS TPEGDB;

CREATE TABLE IF NOT EXISTS TPEGDB.RCV_LINK_TRAFFIC (LIKE PUBLIC.RCV_LINK_TRAFFIC INCLUDING ALL);

-- Tables of the mobile security module; run at every start, creating only what is missing.

CREATE TABLE IF NOT EXISTS mobile_app (
    id VARCHAR(50) NOT NULL PRIMARY KEY,
    app_name VARCHAR(255),
    created_by VARCHAR(50),
    creation_date TIMESTAMP,
    last_updated_by VARCHAR(50),
    last_update_date TIMESTAMP
);

CREATE TABLE IF NOT EXISTS mobile_app_version (
    id VARCHAR(50) NOT NULL PRIMARY KEY,
    pid VARCHAR(50),
    app_version VARCHAR(255),
    created_by VARCHAR(50),
    creation_date TIMESTAMP,
    last_updated_by VARCHAR(50),
    last_update_date TIMESTAMP
);

CREATE TABLE IF NOT EXISTS mobile_device (
    id VARCHAR(50) NOT NULL PRIMARY KEY,
    device_name VARCHAR(255),
    created_by VARCHAR(50),
    creation_date TIMESTAMP,
    last_updated_by VARCHAR(50),
    last_update_date TIMESTAMP
);

CREATE TABLE IF NOT EXISTS mobile_use_device_bind (
    id VARCHAR(50) NOT NULL PRIMARY KEY,
    pid VARCHAR(50),
    app_id VARCHAR(50),
    user_id VARCHAR(50),
    created_by VARCHAR(50),
    creation_date TIMESTAMP,
    last_updated_by VARCHAR(50),
    last_update_date TIMESTAMP
);

CREATE TABLE IF NOT EXISTS mobile_service_info (
    id VARCHAR(50) NOT NULL PRIMARY KEY,
    service_name VARCHAR(255),
    created_by VARCHAR(50),
    creation_date TIMESTAMP,
    last_updated_by VARCHAR(50),
    last_update_date TIMESTAMP
);

CREATE TABLE IF NOT EXISTS mobile_service_headers (
    id VARCHAR(50) NOT NULL PRIMARY KEY,
    pid VARCHAR(50),
    header_name VARCHAR(255),
    created_by VARCHAR(50),
    creation_date TIMESTAMP,
    last_updated_by VARCHAR(50),
    last_update_date TIMESTAMP
);

CREATE TABLE IF NOT EXISTS mobile_command_info (
    id VARCHAR(50) NOT NULL PRIMARY KEY,
    pid VARCHAR(50),
    command_name VARCHAR(255),
    created_by VARCHAR(50),
    creation_date TIMESTAMP,
    last_updated_by VARCHAR(50),
    last_update_date TIMESTAMP
);

CREATE TABLE IF NOT EXISTS mobile_command_headers (
    id VARCHAR(50) NOT NULL PRIMARY KEY,
    pid VARCHAR(50),
    header_name VARCHAR(255),
    created_by VARCHAR(50),
    creation_date TIMESTAMP,
    last_updated_by VARCHAR(50),
    last_update_date TIMESTAMP
);

CREATE TABLE IF NOT EXISTS mobile_command_extend (
    id VARCHAR(50) NOT NULL PRIMARY KEY,
    pid VARCHAR(50),
    extend_name VARCHAR(255),
    created_by VARCHAR(50),
    creation_date TIMESTAMP,
    last_updated_by VARCHAR(50),
    last_update_date TIMESTAMP
);

CREATE TABLE IF NOT EXISTS mobile_update_smart (
    id VARCHAR(50) NOT NULL PRIMARY KEY,
    app_version_id VARCHAR(50),
    smart_version INT,
    created_by VARCHAR(50),
    creation_date TIMESTAMP,
    last_updated_by VARCHAR(50),
    last_update_date TIMESTAMP
);

CREATE TABLE IF NOT EXISTS mobile_user_log (
    id VARCHAR(50) NOT NULL PRIMARY KEY,
    user_id VARCHAR(50),
    created_by VARCHAR(50),
    creation_date TIMESTAMP,
    last_updated_by VARCHAR(50),
    last_update_date TIMESTAMP
);

CREATE TABLE IF NOT EXISTS mobile_file_path_config (
    id VARCHAR(50) NOT NULL PRIMARY KEY,
    file_path VARCHAR(255),
    created_by VARCHAR(50),
    creation_date TIMESTAMP,
    last_updated_by VARCHAR(50),
    last_update_date TIMESTAMP
);

CREATE TABLE IF NOT EXISTS mobile_push_config (
    id VARCHAR(50) NOT NULL PRIMARY KEY,
    push_name VARCHAR(255),
    push_url VARCHAR(255),
    push_app VARCHAR(255),
    description VARCHAR(255),
    created_by VARCHAR(50),
    creation_date TIMESTAMP,
    last_updated_by VARCHAR(50),
    last_update_date TIMESTAMP
);
